/*
 * Resumes a wrapped continuation with a completion value that unwrapFailure has first turned into
 * a Result, while that continuation's own context is installed on the current thread.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ContextualContinuation<T>(context: CoroutineContext, continuation: Continuation<T>) : 
        ScopedCoroutineBase<T>(context, continuation) {
    override fun onResume(value: Any?) {
        val result = unwrapFailure(value, continuation)
        val context = continuation.context
        val oldValue = updateThreadContext(context, null)
        try {
            // Invoke in specified context
            continuation.resumeWith(result)
        } finally {
            // Sits in finally so the thread's previous context state saved in oldValue is put back
            // even when resumeWith throws.
            restoreThreadContext(context, oldValue)
        }
    }
}
