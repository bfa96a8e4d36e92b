package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a row's root view and caches child views by ID so each ID is looked up with findViewById
 * at most once.
 */
class ItemHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    private val views = SparseArray<View>()

    /**
     * Gets the root view.
     *
     * @return The root view.
     */
    fun getRootView(): View {
        return rootView
    }

    /**
     * Sets the specified text to the TextView with the specified `viewId`.
     *
     * @param viewId The ID of the target TextView.
     * @param text The text to show.
     * @return This holder, for chaining.
     */
    fun setText2(viewId: Int, text: CharSequence): ItemHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    /**
     * The cast is unchecked; asking for the wrong type fails at the caller's use site. An ID not
     * found stores and returns null, and is looked up again on the next call.
     */
    fun <T : View> getView(viewId: Int): T {
        var view = views[viewId]
        if (view == null) {
            view = rootView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    companion object Factory {
        fun create(context: Context, parent: ViewGroup, layoutId: Int): ItemHolder {
            // Passing the parent with attachToRoot false lets the layout's params apply without
            // adding the view, since RecyclerView attaches rows itself.
            val rootView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return wrap(rootView)
        }

        fun wrap(itemView: View): ItemHolder {
            return ItemHolder(itemView)
        }
    }
}
