/*
 * Opens web pages by routing to the /web/web ARouter path with url and title extras.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter

object WebNavigator {

    /**
     * 打开网页
     * @param strUrl 网址，为空时不跳转
     * @param strTitle 网页标题
     */
    fun openWeb(strUrl: String?, strTitle: String = "", context: Context? = null) {
        // A null or empty URL returns without navigating; context is not used.
        if (TextUtils.isEmpty(strUrl)) return
        ARouter.getInstance()
            .build("/web/web")
            .withString("url", strUrl)
            .withString("title", strTitle)
            .navigation()
    }

}
