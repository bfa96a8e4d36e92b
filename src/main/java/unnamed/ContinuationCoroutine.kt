/*
 * Carries a finished coroutine's result back to the waiting continuation. On completion the state
 * is unwrapped into a success or failure and resumed through the continuation's interceptor, while
 * onResume hands it to the continuation directly.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class ContinuationCoroutine<T>(
    coroutineContext: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) : BaseCoroutine<T>(coroutineContext, true), CoroutineStackFrame {


    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as CoroutineStackFrame?

    final override fun getStackTraceElement(): StackTraceElement? = null

    final override fun isDispatchNeeded(): Boolean {
        return true
    }

    override fun afterCompletion(state: Any?) {
        // The continuation is intercepted first so that the resumption runs on the continuation's
        // dispatcher.
        resumeCancellable(continuation.intercepted(), unwrapFailure(state, continuation))
    }

    override fun onResume(state: Any?) {
        continuation.resumeWith(unwrapFailure(state, continuation))
    }
}
