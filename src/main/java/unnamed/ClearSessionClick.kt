package unnamed

import android.view.View

/**
 * Stateless singleton listener that opens the user's gallery.
 */
object ClearSessionClick : View.OnClickListener {
    override fun onClick(v: View?) {
        NavigationRoutes.openGallery()
    }
}
