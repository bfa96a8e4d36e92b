package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageItemBinder : BaseBindingItemProvider<ItemFansClubListLayoutBinding>() {
    override fun convert(
        helper: BaseViewHolder,
        binding: ItemFansClubListLayoutBinding,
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
        return R.layout.item_fans_club_list_layout
    }

}
