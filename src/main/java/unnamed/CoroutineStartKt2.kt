package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * An exception thrown while starting goes to fatalCompletion as a failure instead of to the
 * caller.
 */
internal fun Continuation<Unit>.startCoroutineSafely(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // a failure while starting is passed on to the completion
        fatalCompletion.resumeWith(Result.failure(e))
    }
}

/**
 * Same as above for a block with a receiver; the failure goes to completion.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineSafely(receiver: R, completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // a failure while starting is passed on to the completion
        completion.resumeWith(Result.failure(e))
    }
}
