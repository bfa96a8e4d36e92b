package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The empty-state row (EmptyStateItem, view type 5000) of the multi-type lists.
 */
class ImageItemProvider : BaseMultiItemQuickAdapter<EmptyLayoutBinding>() {

    override val itemViewType: Int
        get() = 5000

    override val layoutId: Int
        get() = R.layout.empty_layout

    override fun bindItem(helper: BaseViewHolder, binding: EmptyLayoutBinding, item: ListItem) {
        if (item is EmptyStateItem) {
            binding.item = item
        }
    }
}
