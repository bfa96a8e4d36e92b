/*
 * Keeps the picked idols as a strip of bound rows. setItems replaces the strip, addItem appends an
 * idol only when the list does not already contain it (by equals), and updateItem takes an idol
 * out once its followState reads 0.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * The strip of picked idols above the idol search grid.
 */
class SelectedAdapter : BaseQuickAdapter<IdolDetailInfoVm, BaseViewHolder>(R.layout.item_select_idol_list_layout) {

    val items: List<IdolDetailInfoVm> get() = data

    /**
     * Hands the adapter a copy, so later changes to the caller's list do not touch the strip.
     */
    fun setItems(list: List<IdolDetailInfoVm>) = setList(ArrayList(list))

    fun addItem(idol: IdolDetailInfoVm) {
        if (!data.contains(idol)) addData(idol)
    }

    /**
     * An idol no longer followed leaves the strip.
     */
    fun updateItem(idol: IdolDetailInfoVm) {
        if (idol.followState.get() == 0) remove(idol)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemSelectIdolListLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: IdolDetailInfoVm) {
        // The binding exists only if onItemViewHolderCreated bound this view; otherwise the row is
        // left as inflated.
        val binding = DataBindingUtil.getBinding<ItemSelectIdolListLayoutBinding>(holder.itemView)
        binding?.item = item
        binding?.executePendingBindings()
    }
}
