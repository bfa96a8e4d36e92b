/*
 * Runs a suspend block as a coroutine. Both the block's receiver scope and its completion are this
 * object, so the block's result comes back here.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

// Created inactive; the block only starts once v0 runs
class s41<T>(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : k31<T>(context, false) {
    /**
     * Created without interception. Dispatching and cancellation only apply once
     * startCoroutineCancellable is called in v0.
     */
    @JvmField
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun v0() {
        continuation.startCoroutineCancellable(this)
    }
}
