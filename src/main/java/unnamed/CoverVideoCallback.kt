package unnamed

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * A player callback that also hears when CoverVideoPlayerView shows or hides its controls.
 */
interface CoverVideoCallback : VideoAllCallBack {
    /**
     * Called alongside the usual VideoAllCallBack events.
     */
    fun onControlsShown()

    fun onControlsHidden()
}
