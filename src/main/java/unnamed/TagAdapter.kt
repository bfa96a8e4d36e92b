/*
 * Shows a medium's tags as bound rows: each holder is bound when created, and convert sets the tag
 * as the row's item and applies it at once.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/** The tags of the medium the big image viewer shows, in a row. */
class TagAdapter : BaseQuickAdapter<CategoryTagItem, BaseViewHolder>(R.layout.item_gallery_tag_layout) {

    /**
     * A null list leaves the row with no tags.
     */
    fun setTags(tags: List<CategoryTagItem>?) = setList(tags)

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemGalleryTagLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryTagItem) {
        // A view without a binding is skipped rather than failing.
        val binding = DataBindingUtil.getBinding<ItemGalleryTagLayoutBinding>(holder.itemView) ?: return
        binding.item = item
        binding.executePendingBindings()
    }
}
