/*
 * Styles link text with the color resource colorRes, with no underline and no shadow. The base
 * link style is applied first and then overridden.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.ColorUtils

/**
 * Link text that opens url through WebNavigator.
 */
class MaterialLinkSpan(
    private val url: String,
    private val colorRes: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        WebNavigator.openWeb(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ColorUtils.getColor(colorRes)
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }

}
