/*
 * Callback type carrying a coroutine context and an untyped resumeWith.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation<T> {

    val context: CoroutineContext

    fun resumeWith(result: Any?)

}
