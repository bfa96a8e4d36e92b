package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * A card found by the card search (view type 0); searchType is the idol searched in.
 */
class SearchHeaderProvider(private val searchType: Int) :
    BaseMultiItemQuickAdapter<ItemIdolCardSearchLayoutBinding>() {

    /**
     * View type 0 must be the type the owning adapter gives card rows, or this provider is never
     * picked.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_idol_card_search_layout

    override fun bindItem(helper: BaseViewHolder, binding: ItemIdolCardSearchLayoutBinding, item: ListItem) {
        // Items that are not IdolCardViewModel are not bound.
        if (item is IdolCardViewModel) {
            binding.item = item
        }
    }
}
