package unnamed

import com.rensanix.ringme.bean.gallery.ImageVideoCollectionInfo

/**
 * One day of media (ImageVideoCollectionInfo): [id] the day (yyyyMMdd), [name] its shown date, [items] its media.
 */
class GalleryItemVm : ListItem() {
    var id: Int = 0
    var name: String = ""
    var mediaNums: Int = 0
    var type: Int = 0
    val items: MutableList<GalleryVideoItemViewModel> = mutableListOf()

    override fun bind(source: BindableSource?): ListItem = apply {
        if (source is ImageVideoCollectionInfo) {
            // Missing fields fall back to 0 or "".
            id = source.date ?: 0
            name = source.formatDate ?: ""
            mediaNums = source.mediaNums ?: 0
            type = source.type ?: 0
            // Media are appended, so binding the same instance twice lists them twice.
            source.list?.forEach { items.add(GalleryVideoItemViewModel().bindVideo(it)) }
        }
    }
}
