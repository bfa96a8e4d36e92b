package unnamed

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The video tab of an event: its video materials.
 */
@Route(path = "/idol/event/video/list")
class IdolEventVideoListFragment : IdolEventImageListFragment() {
    /**
     * Makes the inherited list show video materials instead of image materials.
     */
    override val imageList = false
}
