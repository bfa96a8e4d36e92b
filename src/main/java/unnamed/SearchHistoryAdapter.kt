/*
 * Lists search keyword strings. Tapping a row posts a SearchEvent on the default EventBus carrying
 * the keyword, with code 1 for the keyword area and 0 for the action button. What each code does
 * is left to the event's subscribers.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rensanix.ringme.R
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_card_search_record_layout) {

    /**
     * Binds the item view once per holder, so convert finds the binding.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = DataBindingUtil.getBinding<ItemCardSearchRecordLayoutBinding>(holder.itemView)
        binding?.run {
            tvSearchKeyword.text = item
            // Listeners are replaced on every convert, so a recycled row posts its current keyword
            // rather than an old one.
            keywordContainer.setOnClickListener {
                EventBus.getDefault().post(SearchEvent(1, item))
            }
            actionButton.setOnClickListener {
                EventBus.getDefault().post(SearchEvent(0, item))
            }
        }
    }
}
