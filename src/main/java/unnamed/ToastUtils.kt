package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * The app's one toast helper: shows a short toast on the main thread, from any thread.
 */
object ToastUtils {
    /**
     * Set by init before any show; a show before init throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Application
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun show(message: CharSequence?) {
        message ?: return
        // Always posted, even from the main thread, so the toast appears on a later turn of the
        // main looper.
        mainHandler.post { Toast.makeText(app, message, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun show(resId: Int) {
        show(app.getString(resId))
    }
}

/** The gallery player's name for the toast helper. */
typealias AppToast = ToastUtils
