package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.evlarix.base.base.BaseApplication

/** A link inside a text: in the colour resource colorRes, not underlined; a tap opens the URL in the web screen. */
class TagClickSpan(private val url: String, private val colorRes: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(BaseApplication.getInstance(), colorRes)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        WebNavigator.openWeb(url, "")
    }
}
