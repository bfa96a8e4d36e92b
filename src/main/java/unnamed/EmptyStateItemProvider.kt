package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The card rows (type 0) of the timeline maker's idol tab: ticking a card selects all its events.
 */
class EmptyStateItemProvider : BaseMultiItemQuickAdapter<ItemIdolCreateTimeLineLayoutBinding>() {
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_idol_create_time_line_layout

    override fun bindItem(helper: BaseViewHolder, binding: ItemIdolCreateTimeLineLayoutBinding, item: ListItem) {
        // View type 0 must match the card items' itemType. Any other item leaves the recycled
        // row's binding as it was.
        if (item is IdolCardViewModel) binding.item = item
    }
}
