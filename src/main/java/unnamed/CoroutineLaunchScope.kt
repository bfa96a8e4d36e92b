package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

// Created inactive; the block only runs once the coroutine is started.
class CoroutineLaunchScope(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : a51(context, false) {

    /**
     * Created without an interceptor, so the block is not dispatched until v0 hands the
     * continuation on.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun v0() {
        o61.a(continuation, this)
    }

}
