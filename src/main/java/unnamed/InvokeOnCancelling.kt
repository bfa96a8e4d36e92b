/*
 * Cancel handler on a job that runs its handler at most once. Both invoke and cancel go through a
 * compare-and-set on _invoked, so repeated or concurrent cancellations call the handler only on
 * the first one.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class InvokeOnCancelling(
    job: CoroutineJob,
    private val handler: (Throwable?) -> Unit
) : CancelHandler<CoroutineJob>(job) {
    @Volatile private var _invoked = 0

    private companion object {
        private val INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            InvokeOnCancelling::class.java, "_invoked"
        )
    }

    override fun invoke(cause: Throwable?) {
        cancel(cause)
    }

    override fun cancel(cause: Throwable?) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1))
            handler.invoke(cause)
    }

    override fun toString(): String = "InvokeOnCancelling[$classSimpleName@$hexAddress]"
}
