/*
 * Turns AppBarLayout scroll offsets into three states and reports both the raw offset and state
 * changes to a subclass. Each offset callback classifies the offset, calls onStateChanged only
 * when the new state differs from the stored one, stores it, then always calls onOffsetScrolled.
 */
package unnamed

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first offset in the middle of the range fires no state change.
     */
    private var currentState = AppBarState.IDLE



    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState = when {
            verticalOffset == 0 -> {
                if (currentState != AppBarState.EXPANDED) {
                    onStateChanged(appBarLayout, AppBarState.EXPANDED)
                }
                AppBarState.EXPANDED
            }
            // Offsets are zero or negative here; with a range of 300, an offset of -300 gives
            // COLLAPSED.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (currentState != AppBarState.COLLAPSED) {
                    onStateChanged(appBarLayout, AppBarState.COLLAPSED)
                }
                AppBarState.COLLAPSED
            }
            else -> {
                if (currentState != AppBarState.IDLE) {
                    onStateChanged(appBarLayout, AppBarState.IDLE)
                }
                AppBarState.IDLE
            }
        }
        currentState = newState
        onOffsetScrolled(verticalOffset, appBarLayout.totalScrollRange)
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)

    abstract fun onOffsetScrolled(verticalOffset: Int, totalScrollRange: Int)

    enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
