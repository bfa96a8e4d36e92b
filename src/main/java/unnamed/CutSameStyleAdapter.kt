/*
 * Binds each template card through data binding: a holder gets its binding once at creation, and
 * convert looks it up again and sets the item.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The template cards of 剪同款.
 */
class CutSameStyleAdapter : BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_cut_same_style_layout) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemCutSameStyleLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        DataBindingUtil.getBinding<ItemCutSameStyleLayoutBinding>(holder.itemView)?.run {
            // Rows that are not TemplateItemViewModel bind null instead of throwing.
            this.item = item as? TemplateItemViewModel
            executePendingBindings()
        }
    }
}
