/*
 * Starts a suspending receiver lambda at once: it builds the coroutine, routes it through the
 * completion context's interceptor, and resumes it with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R, completion: Continuation<T>
) = createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
