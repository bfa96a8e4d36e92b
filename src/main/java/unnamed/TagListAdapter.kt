/*
 * Shows the dynamics of one day as bound rows, one TagItem each. Each holder gets its binding when
 * it is created, and convert sets the item and applies it immediately, so the row shows the item's
 * state as soon as it is drawn.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The dynamics of one day ([card]) in the timeline maker's personal tab, each with its tick.
 */
class TagListAdapter(val card: IdolCardViewModel) :
    BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.item_create_person_time_line_sel_event_layout) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemCreatePersonTimeLineSelEventLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: TagItem) {
        // A row whose view has no binding is left as it is.
        val binding = DataBindingUtil.getBinding<ItemCreatePersonTimeLineSelEventLayoutBinding>(holder.itemView) ?: return
        binding.item = item
        binding.executePendingBindings()
    }
}
