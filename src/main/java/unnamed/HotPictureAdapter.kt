/*
 * Shows each ListItem in an item_hot_picture_layout row through a typed binding. That binding is
 * created once per view holder and flushed on every convert.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The rows of 热门套图, one picture set each.
 */
class HotPictureAdapter : BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_hot_picture_layout) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemHotPictureLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        DataBindingUtil.getBinding<ItemHotPictureLayoutBinding>(holder.itemView)?.run {
            // An item that is not an ActivityPictureItem is bound as null instead of failing the
            // cast.
            this.item = item as? ActivityPictureItem
            executePendingBindings()
        }
    }
}
