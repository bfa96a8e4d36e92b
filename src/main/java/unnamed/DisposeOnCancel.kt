/*
 * Disposes the wrapped handle when invoked, whatever the cancellation cause.
 */
package unnamed

class DisposeOnCancel(private val handle: DisposableHandle) : CancelHandler() {
    override fun invoke(cause: Throwable?) { handle.dispose() }
    override fun toString() = "DisposeOnCancel[$handle]"
}
