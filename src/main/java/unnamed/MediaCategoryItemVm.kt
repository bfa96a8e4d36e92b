/*
 * List row model for a media category, filled from a MediaCategoryInfo.
 */
package unnamed

import com.rensanix.ringme.bean.gallery.MediaCategoryInfo

class MediaCategoryItemVm : ListItem() {
    var type: Int = 0
    var mediaCount: Int = 0
    var image: String = ""
    var color: String = ""
    var typeName: String = ""

    override fun bind(item: BindableSource?): ListItem = apply  {
        bindInfo(item)
    }

    /**
     * A null source or any other type leaves the fields as they were; null fields become 0 or
     * empty strings, and the image URL goes through resizeImageUrl with 200.
     */
    fun bindInfo(source: BindableSource?) = apply {
        if (source == null) return@apply
        if (source is MediaCategoryInfo) {
            type = source.type ?: 0
            image = AppUpdateHelper.resizeImageUrl(source.image,200)
            color = source.color ?: ""
            typeName = source.typeName ?: ""
            mediaCount = source.mediaNums ?: 0
        }
    }

}
