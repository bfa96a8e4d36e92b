package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Its context is empty, so it has no Job or dispatcher of its own and nothing launched in it is
 * cancelled with a lifecycle.
 */
internal object EmptyCoroutineScope: CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
