package unnamed

import android.graphics.Paint
import android.graphics.Typeface

import com.blankj.utilcode.util.ColorUtils

/**
 * Bold sans-serif paint for the day text; its text size comes from a dimension resource.
 */
object LabelPaintFactory: () -> Paint {
    override fun invoke(): Paint {
       return createLabelPaint()
    }

    private fun createLabelPaint(): Paint {
        return Paint().apply {
            color = ColorUtils.getColor(2131099717)
            typeface = Typeface.create(Typeface.SANS_SERIF, 1)
            isAntiAlias = true
            textSize = AppUpdateHelper.pixelDimen(2131165822) * 1.0f
        }
    }
}
