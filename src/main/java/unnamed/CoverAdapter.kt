package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/** The tags of a video in the gallery player, in a row under it. */
class CoverAdapter : BaseQuickAdapter<CategoryTagItem, BaseViewHolder>(R.layout.item_gallery_tag_layout) {
    override fun convert(holder: BaseViewHolder, item: CategoryTagItem) {
        // The row is bound afresh on each convert; the layout's item variable takes the tag.
        ItemGalleryTagLayoutBinding.bind(holder.itemView).item = item
    }
}
