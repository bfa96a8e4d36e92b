/*
 * Supplies the timeline_bar_width dimension from AppUpdateHelper.pixelDimen as an Int-returning
 * initializer.
 */
package unnamed

import com.rensanix.ringme.R

object BarWidthDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(R.dimen.timeline_bar_width)
    }
}
