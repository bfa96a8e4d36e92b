package unnamed

import android.view.View

/**
 * Stateless singleton listener that opens the clear session screen.
 */
object ClearSessionClick : View.OnClickListener {
    override fun onClick(v: View?) {
        NavigationRoutes.navigator.toClearSession()
    }
}
