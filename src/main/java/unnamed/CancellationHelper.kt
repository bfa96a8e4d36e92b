/*
 * Wraps a disposable handle so cancelling the continuation disposes it.
 */
package unnamed

internal object CancellationHelper {
    fun attachCancelHandler(
        continuation: CancellableContinuation<*>,
        handle: DisposableHandle
    ) {
        continuation.onCancel(DisposeOnCancel(handle))
    }
}
