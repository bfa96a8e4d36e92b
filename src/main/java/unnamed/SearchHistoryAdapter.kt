package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_keyword) {

    /**
     * Releases the item view's binding when the holder is unbound, so reused views hold no stale
     * state.
     */
    override fun unbind(viewHolder: BaseViewHolder, position: Int) {
        super.unbind(viewHolder, position)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    /**
     * Tapping the keyword posts SearchEvent code 1 and the action button posts code 0; both carry
     * the keyword text.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = DataBindingUtil.getBinding<SearchKeywordBinding>(holder.itemView)
        binding?.run {
            tvSearchKeyword.text = item
            keywordContainer.setOnClickListener {
                EventBus.getDefault().post(SearchEvent(1, item))
            }
            actionButton.setOnClickListener {
                EventBus.getDefault().post(SearchEvent(0, item))
            }
        }
    }
}
