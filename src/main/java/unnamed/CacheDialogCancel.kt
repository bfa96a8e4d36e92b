/*
 * Empty cancel listener for the clear-cache dialog; cancelling does nothing further.
 */
package unnamed

import com.lxj.xpopup.interfaces.OnCancelListener

object CacheDialogCancel : OnCancelListener {
    override fun onCancel() {
    }
}
