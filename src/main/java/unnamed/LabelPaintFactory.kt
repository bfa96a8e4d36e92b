/*
 * Builds an anti-aliased bold sans-serif Paint in the tab_text_checked color, with its text size
 * read from timeline_label_text_size. Each invocation allocates a fresh instance.
 */
package unnamed

import com.rensanix.ringme.R
import android.graphics.Paint
import android.graphics.Typeface

import com.blankj.utilcode.util.ColorUtils

object LabelPaintFactory: () -> Paint {
    override fun invoke(): Paint {
       return createLabelPaint()
    }

    private fun createLabelPaint(): Paint {
        return Paint().apply {
            color = ColorUtils.getColor(R.color.tab_text_checked)
            typeface = Typeface.create(Typeface.SANS_SERIF, 1)
            isAntiAlias = true
            textSize = AppUpdateHelper.pixelDimen(R.dimen.timeline_label_text_size) * 1.0f
        }
    }
}
