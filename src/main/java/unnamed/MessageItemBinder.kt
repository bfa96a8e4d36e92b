package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageItemBinder : BaseBindingItemProvider<ItemMessageBinding>() {
    override fun convert(
        helper: BaseViewHolder,
        binding: ItemMessageBinding,
        item: ListItem
    ) {
        // Items that are not FanClubItem leave the binding as it was, so recycled views can keep a
        // previous item.
        when (item) {
            is FanClubItem -> binding.item = item
        }
    }

    override fun getItemViewType(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.item_message
    }

}
