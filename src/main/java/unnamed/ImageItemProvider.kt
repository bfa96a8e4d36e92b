package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The empty-state row (an EmptyStateItem, view type 5000) of the list adapters.
 */
class ImageItemProvider : BaseMultiItemQuickAdapter<EmptyLayoutBinding>() {
    /**
     * Must match the 5000 that IdolEventListAdapter.getItemType returns for an EmptyStateItem.
     */
    override val itemViewType: Int
        get() = 5000

    override val layoutId: Int
        get() = R.layout.empty_layout

    override fun bindItem(helper: BaseViewHolder, binding: EmptyLayoutBinding, item: ListItem) {
        // Any item that is not an EmptyStateItem binds null.
        binding.item = item as? EmptyStateItem
    }
}
