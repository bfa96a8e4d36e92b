/*
 * Builds a new anti-aliased bold sans-serif Paint in the tab_text_checked color, sized by
 * timeline_tag_text_size. The date header uses it for the month and year text.
 */
package unnamed

import com.rensanix.ringme.R
import android.graphics.Paint
import android.graphics.Typeface

import com.blankj.utilcode.util.ColorUtils

object TagPaintFactory: () -> Paint {
    override fun invoke(): Paint {
       return Paint().apply {
           color = ColorUtils.getColor(R.color.tab_text_checked)
           typeface = Typeface.create(Typeface.SANS_SERIF, 1)
           isAntiAlias = true
           textSize = AppUpdateHelper.pixelDimen(R.dimen.timeline_tag_text_size) * 1.0f
       }
    }

}
