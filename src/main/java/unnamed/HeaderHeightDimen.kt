/*
 * Supplies the timeline_header_height dimension from AppUpdateHelper.pixelDimen as an
 * Int-returning initializer.
 */
package unnamed

import com.rensanix.ringme.R

object HeaderHeightDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(R.dimen.timeline_header_height)
    }
}
