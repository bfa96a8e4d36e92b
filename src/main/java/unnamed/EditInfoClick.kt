/*
 * Stateless click listener that routes to the user-info editing screen through ARouter, ignoring
 * the clicked view.
 */
package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object EditInfoClick : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/mine/edit_user_info").navigation()
    }
}
