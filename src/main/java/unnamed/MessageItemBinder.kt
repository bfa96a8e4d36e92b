/*
 * Shows FanClubItem entries in item_fans_club_list_layout by assigning each one to its binding;
 * items of any other type bind nothing.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

class MessageItemBinder : BaseMultiItemQuickAdapter<ItemFansClubListLayoutBinding>() {
    override fun bindItem(
        helper: BaseViewHolder,
        binding: ItemFansClubListLayoutBinding,
        item: ListItem
    ) {
        when (item) {
            is FanClubItem -> binding.item = item
        }
    }

    /**
     * Every item uses view type 0 and the same layout.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_fans_club_list_layout

}
