/*
 * Supplies timeline_start_margin as a Float, converting the Int returned by
 * AppUpdateHelper.pixelDimen.
 */
package unnamed

import com.rensanix.ringme.R

object StartMarginDimen: () -> Float {
    override fun invoke(): Float {
       return getDimension()
    }

    private fun getDimension(): Float {
        return AppUpdateHelper.pixelDimen(R.dimen.timeline_start_margin).toFloat()
    }
}
