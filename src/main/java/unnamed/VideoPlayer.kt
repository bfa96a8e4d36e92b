package unnamed

import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.Dispatchers

/** The gallery player's names for the shared player (GSYVideoManager). */
object VideoPlayer {
    /**
     * Releases every player that GSYVideoManager holds, not only the one on screen.
     */
    fun release() = GSYVideoManager.releaseAllVideos()
    /**
     * Pause and resume act on the shared player, so every screen using it sees the change.
     */
    fun pause() = GSYVideoManager.onPause()
    fun resume() = GSYVideoManager.onResume()
}

/** The gallery player's names for a pixel dimension (and, below, the main dispatcher). */
object ResourceUtils {
    fun getDimensionPixelSize(resId: Int) = AppUpdateHelper.pixelDimen(resId)
}

object CoroutineDispatchers {
    val mainDispatcher = Dispatchers.Main
}
