package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps [space] px around every item of a list.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every side gets space, so two neighbours sit 2 × space apart and the list edges get
        // space once; space 8 gives 16 px between items.
        outRect.set(space, space, space, space)
    }
}
