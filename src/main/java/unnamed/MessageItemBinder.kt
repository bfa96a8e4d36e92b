package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

<<<<<<< HEAD
class MessageItemBinder : BaseMultiItemQuickAdapter<ItemMessageBinding>() {
    override fun bindItem(
=======
class MessageItemBinder : BaseBindingItemProvider<ItemFansClubListLayoutBinding>() {
    override fun convert(
>>>>>>> main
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

    override val itemViewType: Int
        get() = 0

<<<<<<< HEAD
    override val layoutId: Int
        get() = R.layout.item_message
=======
    override fun getLayoutId(): Int {
        return R.layout.item_fans_club_list_layout
    }
>>>>>>> main

}
