/*
 * List adapter with two providers. It pads every row on all sides with the base padding, except
 * that the first row uses the separate top padding at its top.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GridPaddingAdapter(popupWidth: Int, popupHeight: Int, popupPadding: Int) : BaseProviderMultiAdapter<ListItem>() {

    /**
     * Resolved on the first bind and reused after that.
     */
    private val basePadding: Int by lazy(BasePaddingProvider)

    private val topPadding: Int by lazy(TopPaddingProvider)

    init {
        addItemProvider(ImageRowAdapter(popupWidth, popupHeight, popupPadding))
        addItemProvider(ImageItemProvider())
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // For example, row 0 gets the top padding at its top, while row 3 gets the base padding on
        // all four sides.
        if (position == 0) {
            holder.itemView.setPadding(basePadding, topPadding, basePadding, basePadding)
        } else {
            holder.itemView.setPadding(basePadding, basePadding, basePadding, basePadding)
        }
    }

    /**
     * Every row except empty-state items maps to type 0.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int {
        return if (data[position] is EmptyStateItem) {
            5000
        } else {
            0
        }
    }
}
