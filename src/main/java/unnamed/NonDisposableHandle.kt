package unnamed

import kotlinx.coroutines.DisposableHandle

/**
 * Handle whose disposal does nothing.
 */
object NonDisposableHandle : DisposableHandle, ErrorHandler {
    override fun dispose() {} // do nothing
    override fun toString(): String = "NonDisposableHandle"

    /**
     * Always false: the error is reported as not handled.
     */
    override fun handleError(e: Throwable): Boolean {
        return false
    }
}
