package unnamed

import android.view.View

/**
 * Stateless listener that swallows clicks on inner gallery grid items.
 */
object NoOpItemClickListener : ItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Do nothing
    }
}
