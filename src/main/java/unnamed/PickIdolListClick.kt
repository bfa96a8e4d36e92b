/*
 * Stateless click listener that routes to the picked-idol list screen through ARouter, ignoring
 * the clicked view.
 */
package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object PickIdolListClick : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/mine/pick_idol_list").navigation()
    }
}
