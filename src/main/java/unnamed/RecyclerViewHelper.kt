/*
 * Grid helpers: one wraps a GridLayoutManager's span size lookup so a caller's function gets the
 * previous lookup, the other makes a staggered-grid item span all columns.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object RecyclerViewHelper {

    fun applySpanSizeLookup(recyclerView: RecyclerView, fn: (GridLayoutManager, GridLayoutManager.SpanSizeLookup, position: Int) -> Int) {
        (recyclerView.layoutManager as? GridLayoutManager)?.apply {
            val spanSizeLookup = this.spanSizeLookup
            this.spanSizeLookup = SpanSizeLookupWrapper(fn, this, spanSizeLookup)
            this.spanCount = this.spanCount
        }
    }


    fun setFullSpan2(holder: RecyclerView.ViewHolder) {
        holder.itemView.layoutParams.also {
            if (it is StaggeredGridLayoutManager.LayoutParams) {
                it.isFullSpan = true
            }
        }
    }
}
