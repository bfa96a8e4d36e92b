package unnamed

/**
 * Cancelling the clear cache dialog runs nothing, so caches stay untouched.
 */
object CacheDialogCancel : CancelListener {
    override fun onCancel() {
    }
}
