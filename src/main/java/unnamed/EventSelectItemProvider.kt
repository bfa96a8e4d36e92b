/*
 * Marks one event as picked. selEventId is shared with whoever created the provider. A tap stores
 * the event's id there and redraws the whole list, and each bind compares against it to set the
 * row's selected state.
 */
package unnamed

import android.view.View
import androidx.databinding.ObservableInt
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * An event to pick (view type 0): a tap makes it the picked one (selEventId holds its id).
 */
class EventSelectItemProvider(private val selEventId: ObservableInt) :
    BaseMultiItemQuickAdapter<ItemIdolEventSelLayoutBinding>() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_idol_event_sel_layout

    override fun bindItem(helper: BaseViewHolder, binding: ItemIdolEventSelLayoutBinding, item: ListItem) {
        if (item is IdolEventInfoVm) {
            binding.item = item
            helper.itemView.isSelected = item.eventId == selEventId.get()
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        if (data is IdolEventInfoVm) {
            selEventId.set(data.eventId)
            // Redrawing every row clears the old pick, since only the new id matches.
            getAdapter()?.notifyDataSetChanged()
        }
    }
}
