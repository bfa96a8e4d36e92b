/*
 * Supplies timeline_segment_gap as a Float, converting the Int returned by
 * AppUpdateHelper.pixelDimen.
 */
package unnamed

import com.rensanix.ringme.R

object SegmentGapDimen: () -> Float {
    override fun invoke(): Float {
       return getDimension()
    }

    private fun getDimension(): Float {
        return AppUpdateHelper.pixelDimen(R.dimen.timeline_segment_gap).toFloat()
    }
}
