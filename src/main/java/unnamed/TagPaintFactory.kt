package unnamed

import android.graphics.Paint
import android.graphics.Typeface

import com.blankj.utilcode.util.ColorUtils

/**
 * Same colour and bold face as the label paint, with its own text size for month and year.
 */
object TagPaintFactory: () -> Paint {
    override fun invoke(): Paint {
       return Paint().apply {
           color = ColorUtils.getColor(2131099717)
           typeface = Typeface.create(Typeface.SANS_SERIF, 1)
           isAntiAlias = true
           textSize = AppUpdateHelper.pixelDimen(2131165533) * 1.0f
       }
    }

}
