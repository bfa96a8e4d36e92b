package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rensanix.ringme.R

enum class LoadStatus { LOADING, ERROR, EMPTY }

/** A page state view: the layout shown in place of the content for one LoadStatus. */
abstract class LoadCallback(private val layoutId: Int) {
    /**
     * attachToRoot false: parent only supplies the layout params, and the caller must add the view
     * itself.
     */
    fun createView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}

class CoverLoadingCallback : LoadCallback(R.layout.base_layout_loading)

class ErrorCallback : LoadCallback(R.layout.base_layout_error)

class EmptyCallback : LoadCallback(R.layout.base_layout_empty)

/**
 * Registry of the views shown for each load status; BaseApplication fills it at start and pages
 * look their state views up here.
 */
object LoadSirHelper {
    /**
     * One callback per status; a HashMap with no locking, filled at start and only read after
     * that.
     */
    private val callbacks = HashMap<LoadStatus, LoadCallback>()

    class Builder {
        fun addCallback(status: LoadStatus, callback: LoadCallback) {
            // A second callback for the same status replaces the first.
            callbacks[status] = callback
        }
    }

    @JvmStatic
    fun init(config: (Builder) -> Unit) {
        config(Builder())
    }

    @JvmStatic
    fun callback(status: LoadStatus): LoadCallback? = callbacks[status]
}
