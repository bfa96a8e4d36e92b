package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * Handlers are collected once when this file is first used.
 */
internal val exceptionHandlers: List<CoroutineExceptionHandler> = ExceptionHandlerServices.iterator().asSequence().toList()

/**
 * Passes [exception] to every registered [CoroutineExceptionHandler] and then to the
 * [current thread's][Thread.getUncaughtExceptionHandler] uncaught exception handler.
 */
public fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in exceptionHandlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // a failing handler is reported together with the original exception
            val currentThread = Thread.currentThread()
            // A throwing handler does not stop the loop; the remaining handlers still run.
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, combineExceptions(exception, t))
        }
    }
    val currentThread = Thread.currentThread()
    // The thread's uncaught handler always gets the original exception last, even after handler
    // failures.
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
