/*
 * Shows picked idols as data-bound rows: the binding is attached once when a view holder is
 * created, and each convert reuses it.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The picked idols in the "做同款" popup; the checked one is drawn selected.
 */
class IdolPickAdapter : BaseQuickAdapter<IdolDetailInfoVm, BaseViewHolder>(R.layout.item_create_video_pick_idol_layout) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemCreateVideoPickIdolLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: IdolDetailInfoVm) {
        DataBindingUtil.getBinding<ItemCreateVideoPickIdolLayoutBinding>(holder.itemView)?.run {
            this.item = item
            // Pushes the new item into the views now instead of on the next frame.
            executePendingBindings()
        }
    }
}
