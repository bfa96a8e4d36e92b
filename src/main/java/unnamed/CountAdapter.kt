/*
 * Renders title and checked pairs, and applies one shared count and selection state to every row.
 * setState only stores the values, so rows show them the next time convert runs.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CountAdapter : BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder>(R.layout.count_item) {

    private var selected = false
    private var count = 0

    override fun unbind(viewHolder: BaseViewHolder, position: Int) {
        super.unbind(viewHolder, position)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: Pair<String, Boolean>) {
        val binding = DataBindingUtil.getBinding<CountItemBinding>(holder.itemView)
        // getBinding returns null for a view that was never bound, and then the row is left as it
        // is.
        binding?.run {
            countText = "+$count"
            // Qualified so it reads the adapter's field, not the binding's own selected property.
            selected = this@CountAdapter.selected
            title = item.first
            checked = item.second
            executePendingBindings()
        }
    }

    fun setState(selected: Boolean, count: Int) {
        this.selected = selected
        this.count = count
    }
}
