package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

fun reportException(context: CoroutineContext, exception: Throwable) {
    // Invoke an exception handler from the context if present
    try {
        // A handler found in the context takes the exception and returns. If that handler throws,
        // both exceptions are merged and sent to the global handler.
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
        // If a handler is not present in the context or an exception was thrown, fallback to the global handler
    } catch (t: Throwable) {
        handleGlobalCoroutineException(context, mergeException(exception, t))
        return
    }

    handleGlobalCoroutineException(context, exception)
}

/**
 * Wraps [suppressed] into a [RuntimeException] that carries [cause] as a suppressed exception,
 * unless both are the same instance.
 */
fun mergeException(cause: Throwable, suppressed: Throwable): Throwable {
    // Identity check: when the handler rethrows the same exception, there is nothing to merge.
    if (cause === suppressed) return cause
    return RuntimeException("Exception while trying to handle coroutine exception", suppressed)
        .apply { addSuppressed(cause) }
}
