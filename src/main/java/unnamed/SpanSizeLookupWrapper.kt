/*
 * Span size lookup that hands each position to a function, along with the grid manager and the
 * lookup it replaced, so that function can fall back on it.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpanSizeLookupWrapper(private val fn: (GridLayoutManager, GridLayoutManager.SpanSizeLookup, Int) -> Int,
                            private val manager: RecyclerView.LayoutManager,
                            private val lookup: GridLayoutManager.SpanSizeLookup) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return fn(manager as GridLayoutManager, lookup, position)
    }
}
