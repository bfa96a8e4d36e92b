/*
 * A coroutine whose awaitResult suspends in awaitInternal and casts the completed value to T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class DeferredCoroutine<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(parentContext, active), SuspendValueSource<T> {
    override suspend fun awaitResult(): T = awaitInternal() as T
}
