/*
 * Calls the up-fetch listener when the first visible item is at or above threshold, while enabled
 * and not fetching.
 */
package unnamed

import com.chad.library.adapter.base.listener.OnUpFetchListener

open class LoadMoreHelper {
    var enabled = false
    var fetching = false
    private var upFetchListener: OnUpFetchListener? = null
    var threshold = 0

    fun checkFetchThreshold(firstVisibleItem: Int) {
        // Nothing here sets enabled or fetching, and enabled starts false, so this never fires
        // until a caller enables it.
        if (enabled && !fetching) {
            if (firstVisibleItem <= threshold && upFetchListener != null) {
                upFetchListener!!.onUpFetch()
            }
        }
    }

    open fun setOnUpFetchListener(listener: OnUpFetchListener?) {
        upFetchListener = listener
    }
}
