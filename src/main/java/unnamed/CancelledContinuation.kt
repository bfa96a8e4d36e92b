/*
 * Wraps a continuation's cancellation as a handled exception, using a CancellationException when
 * no cause is given, and lets one caller claim the resume.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class CancelledContinuation(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : HandledException(
    cause ?: CancellationException("Continuation $continuation was cancelled normally"), handled
) {
    @Volatile private var _resumed = 0
    private companion object {
        private val RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            CancelledContinuation::class.java,
            "_resumed"
        )
    }
    /**
     * Only the first caller gets true, because later calls find _resumed already 1 and the
     * compare-and-set fails.
     */
    fun tryResume(): Boolean = RESUMED_UPDATER.compareAndSet(this, 0, 1)
}
