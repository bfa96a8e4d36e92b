/*
 * Supplies the fan club list's header row for view type 11 from its bar layout; bindItem sets
 * nothing, so the row shows only what the layout itself holds.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The fan club list's header row (view type 11).
 */
class TextItemBinder : BaseMultiItemQuickAdapter<ItemFansClubListBarLayoutBinding>() {
    override val itemViewType: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.item_fans_club_list_bar_layout

    override fun bindItem(helper: BaseViewHolder, binding: ItemFansClubListBarLayoutBinding, item: ListItem) {}
}
