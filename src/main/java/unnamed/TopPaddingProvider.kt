/*
 * Returns the timeline_segment_gap dimension through AppUpdateHelper.pixelDimen, for use as a lazy
 * initializer.
 */
package unnamed

import com.rensanix.ringme.R

internal object TopPaddingProvider : Function0<Int> {
    override operator fun invoke(): Int = AppUpdateHelper.pixelDimen(R.dimen.timeline_segment_gap)
}
