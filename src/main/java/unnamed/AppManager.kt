package unnamed

import android.app.Activity
import android.content.Context
import com.evlarix.base.base.BaseApplication

/**
 * The stack of live activities, fed by BaseApplication's lifecycle callbacks; the last one added is
 * the one on top.
 */
class AppManager private constructor() {
    private val activities = ArrayList<Activity>()

    val context: Context
        get() = BaseApplication.getInstance()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        // Removes the first match only.
        activities.remove(activity)
    }

    /**
     * Throws NoSuchElementException when no activity is live.
     */
    fun currentActivity(): Activity = activities.last()

    companion object {
        // Built eagerly when the class loads.
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
