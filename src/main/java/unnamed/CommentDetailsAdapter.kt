/*
 * Binds each comment row through data binding, setting the row's item variable to the list item.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Comment rows (CommentItemViewModel): a comment's replies, or with [layoutId]
 * item_idol_event_comment_layout an event's comments.
 */
class CommentDetailsAdapter(layoutId: Int = R.layout.item_idol_event_comment_details_layout) :
    BaseQuickAdapter<ListItem, BaseViewHolder>(layoutId) {

    /**
     * Creates the row's binding once per view holder, so that convert only has to look it up.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        // Returns early when the layout has no binding; otherwise executePendingBindings applies
        // the item at once, before the recycled row is drawn.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        binding.setVariable(BR.item, item)
        binding.executePendingBindings()
    }
}
