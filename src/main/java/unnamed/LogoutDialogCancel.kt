/*
 * Empty cancel listener for the logout dialog; cancelling does nothing further.
 */
package unnamed

import com.lxj.xpopup.interfaces.OnCancelListener

object LogoutDialogCancel : OnCancelListener {
    override fun onCancel() {
    }
}
