/*
 * Acts as a coroutine continuation interceptor that is registered under the
 * ContinuationInterceptor key. Each intercepted continuation is wrapped in a
 * DispatchedContinuation2 bound to this instance, and subclasses decide how blocks run through
 * dispatch.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ViewModelBase2 : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /**
     * Dispatches [block] for execution in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation2(this, continuation)

    override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // The cast relies on the continuation having come from interceptContinuation; a reusable
        // continuation, if present, is detached.
        val dispatched = continuation as DispatchedContinuation2<*>
        dispatched.reusableContinuation()?.detachChild()
    }

    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    /**
     * A context lookup by this key returns the interceptor only when it is a ViewModelBase2,
     * otherwise null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, ViewModelBase2>(
        ContinuationInterceptor,
        { it as? ViewModelBase2 }
    )

    public override fun toString(): String = "$classSimpleName@$hexAddress"
}
