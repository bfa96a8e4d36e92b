/*
 * Converts a raw coroutine result, where a failure is held in a CompletedExceptionally wrapper, to
 * a Kotlin Result and back. When stack trace recovery is on and the continuation is a
 * CoroutineStackFrame, the exception is first passed through recoverFromStackFrame with that
 * frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletedExceptionally

@PublishedApi
internal fun <T> unwrapFailure(data: Any?, uCont: Continuation<T>): Result<T> {
    if (data is CompletedExceptionally) {
        val exception = data.cause
        val recoveryEnabled = stackTraceRecoveryEnabled()
        return Result.failure(
            if (recoveryEnabled && uCont is CoroutineStackFrame) {
                recoverFromStackFrame(exception, uCont)
            } else {
                exception
            }
        )
    }
    // Anything not wrapped counts as a success; the cast is unchecked, so a mismatched type shows
    // up only where the value is used.
    @Suppress("UNCHECKED_CAST")
    return Result.success(data as T)
}


/**
 * A success gives back its bare value, which may itself be null.
 */
@PublishedApi
internal fun <T> Result<T>.wrapFailure(): Any? =
    exceptionOrNull()?.let { CompletedExceptionally(it) } ?: getOrNull()


@PublishedApi
internal fun <T> Result<T>.recoverFailure(uCont: CancellableContinuation<*>): Any? =
    exceptionOrNull()?.let {
        val stackTraceRecovery = stackTraceRecoveryEnabled()
        CompletedExceptionally(
            if (stackTraceRecovery && uCont is CoroutineStackFrame) {
                recoverFromStackFrame(it, uCont)
            } else it
        )
    } ?: getOrNull()
