/*
 * Builds a new anti-aliased fill Paint, colored from a resource id, on every invocation.
 */
package unnamed

import android.graphics.Paint

import com.blankj.utilcode.util.ColorUtils

object FillPaintFactory: () -> Paint {
    override fun invoke(): Paint {
       return Paint().apply {
           color = ColorUtils.getColor(2131099747)
           style = Paint.Style.FILL
           isAntiAlias = true
       }
    }

}
