/*
 * Completion handler for a finished job: a BaseTaskScope state resumes the continuation with that
 * state's cause as an exception, any other state resumes it with the unboxed value.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeAwaitOnCompletion<T>(
    job: ChainableBaseTask,
    private val continuation: ResumableContinuation<T>
) : AbstractJobNode<ChainableBaseTask>(job) {


    override fun invoke(cause: Throwable?) {
        resumeT(cause)
    }

    override fun resumeT(cause: Throwable?) {
        val state = job.copy()
        // the job has to be complete by the time this handler runs
        if (assertionsEnabled() && state is IncompleteState) throw AssertionError()

        if (state is BaseTaskScope) continuation.resumeWithException(state.cause)
        else continuation.resume(state.unboxState() as T)
    }


    override fun toString(): String = "ResumeAwaitOnCompletion[$continuation]"
}
