/*
 * Declares a job-like coroutine context element that can be started, cancelled, and asked whether
 * it is active and for its cancellation cause. It takes completion handlers, each returning a
 * disposable handle, and attaches child jobs, each attachment yielding an ErrorHandler. Its
 * companion serves as the context key.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DisposableHandle

interface CoroutineJob : CoroutineContext.Element {

    fun cancel(cause: CancellationException? = null)

    fun invokeOnCompletionHandler(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: CompletionHandler
    ): DisposableHandle

    fun attachHandler(child: ChildJob): ErrorHandler

    fun getCancellationException(): CancellationException

    fun isActive(): Boolean

    fun start(): Boolean

    companion object Key : CoroutineContext.Key<CoroutineJob> {
        init {
            // make sure the exception handler key is initialized together with this key
            CoroutineExceptionHandler
        }
    }
}
