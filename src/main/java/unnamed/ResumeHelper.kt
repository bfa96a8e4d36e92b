/*
 * Resumes a continuation with a result. If the continuation is a DispatchedContinuation2, it is
 * handed to its dispatcher when dispatch is needed; otherwise it is queued on or run in place
 * through the event loop from TraceContextHolder. Any other continuation is resumed directly.
 */
package unnamed

import kotlin.coroutines.Continuation

private val UNDEFINED_MARKER = TextWrapper("UNDEFINED")
internal val REUSABLE_CLAIMED_MARKER = TextWrapper("REUSABLE_CLAIMED")

internal val undefinedMarker get() = UNDEFINED_MARKER

internal fun <T> resumeDispatched(continuation: Continuation<T>, result: Result<T>) {
    if (continuation is DispatchedContinuation2<*>) {
        val dispatched = continuation as DispatchedContinuation2<T>

        val OK = wrapFailure(result)
        when {
            // Dispatch path: the wrapped result is stored in state with resumeMode 1 before
            // dispatch, so the task can read it when it runs.
            dispatched.dispatcher.isDispatchNeeded(dispatched.context) -> {
                dispatched.state = OK
                dispatched.resumeMode = 1
                dispatched.dispatcher.dispatch(dispatched.context, dispatched)
            }
            else -> {
                val eventLoop = TraceContextHolder.eventLoop.get()
                when {
                    // The loop is already running: queue the continuation instead of nesting
                    eventLoop.isUsed -> {
                        dispatched.state = OK
                        dispatched.resumeMode = 1
                        eventLoop.enqueue(dispatched)
                    }
                    else -> {
                        // Marks the event loop as in use, so nested resumes on it are queued
                        // instead of recursing. The count is decremented on both the normal exit
                        // and the exception exit.
                        eventLoop.incrementUseCount(true)
                        try {
                            val job = dispatched.context[CoroutineJob]
                            var handled = false
                            // If the context's job is no longer active, the continuation is
                            // resumed with the job's cancellation exception instead of the given
                            // result.
                            if (job != null && !job.isActive) {
                                val e = job.cancellationException
                                dispatched.resumeWith(Result.failure(e))
                                handled = true
                            }
                            when {
                                !handled -> {
                                    var context = dispatched.context
                                    // The context is updated around the resume and restored in
                                    // finally, even if resumeWith throws.
                                    val oldValue = updateContext(context, dispatched.countOrElement)
                                    try {
                                        dispatched.continuation.resumeWith(result)
                                    } finally {
                                        restoreContext(context, oldValue)
                                    }
                                }
                            }
                            while (eventLoop.runNextTask()) {
                                // drain tasks queued meanwhile
                            }
                        } catch (e: Throwable) {
                            // Any throwable from the resume or from the drained tasks goes to
                            // handleException. The use count is still decremented before
                            // returning.
                            try {
                                dispatched.handleException(e, null)
                            } finally {
                                eventLoop.decrementUseCount(true)
                            }
                            return
                        }
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}
