/*
 * Supplies the timeline_segment_left dimension from AppUpdateHelper.pixelDimen as an Int-returning
 * initializer.
 */
package unnamed

import com.rensanix.ringme.R

object SegmentLeftDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(R.dimen.timeline_segment_left)
    }
}
