/*
 * Supplies timeline_segment_height as a Float, converting the Int returned by
 * AppUpdateHelper.pixelDimen.
 */
package unnamed

import com.rensanix.ringme.R

object SegmentHeightDimen: () -> Float {
    override fun invoke(): Float {
       return getDimension()
    }

    private fun getDimension(): Float {
        return AppUpdateHelper.pixelDimen(R.dimen.timeline_segment_height).toFloat()
    }
}
