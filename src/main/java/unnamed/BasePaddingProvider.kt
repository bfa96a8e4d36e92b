/*
 * Returns the timeline_segment_left dimension through AppUpdateHelper.pixelDimen, for use as a
 * lazy initializer.
 */
package unnamed

import com.rensanix.ringme.R

internal object BasePaddingProvider : Function0<Int> {
    override operator fun invoke(): Int = AppUpdateHelper.pixelDimen(R.dimen.timeline_segment_left)
}
