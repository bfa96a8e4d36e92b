package unnamed

/**
 * Cancelling the logout dialog runs nothing, so the session stays.
 */
object LogoutDialogCancel : CancelListener {
    override fun onCancel() {
    }
}
