/*
 * Supplies the timeline_left_inset dimension from AppUpdateHelper.pixelDimen as an Int-returning
 * initializer.
 */
package unnamed

import com.rensanix.ringme.R

object LeftInsetDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(R.dimen.timeline_left_inset)
    }
}
