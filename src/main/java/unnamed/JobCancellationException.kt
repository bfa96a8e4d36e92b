/*
 * A cancellation exception that carries the cancelled job. Outside debug mode it keeps no stack
 * trace and makes no copies of itself. Two instances are equal when their message, job and cause
 * all match.
 */
package unnamed

import java.util.concurrent.CancellationException

public class JobCancellationException(
        message: String,
        cause: Throwable?,
        @JvmField public val job: Job
) : CancellationException(message), CopyableThrowable<JobCancellationException> {

    init {
        if (cause != null) {
            initCause(cause)
        }
    }

    /**
     * Null means no copy is made. In debug mode the copy takes this exception as its cause.
     */
    override fun createCopy(): JobCancellationException? {
        if (CoroutineDebug.isEnabled()) {
            return JobCancellationException(message!!, this, job)
        }
        return null
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
            other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    override fun fillInStackTrace(): Throwable {
        if (CoroutineDebug.isEnabled()) {
            return super.fillInStackTrace()
        }
        stackTrace = arrayOf()
        return this
    }

    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String = super.toString() + "; job=" + job
}
