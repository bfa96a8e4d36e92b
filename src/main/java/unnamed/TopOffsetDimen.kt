/*
 * Supplies the timeline_top_offset dimension from AppUpdateHelper.pixelDimen as an Int-returning
 * initializer.
 */
package unnamed

import com.rensanix.ringme.R

object TopOffsetDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(R.dimen.timeline_top_offset)
    }
}
