/*
 * Coroutine context element, found under its companion key, that carries a mutable done flag.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CoroutineFlagElement : AbstractContextElement(CoroutineFlagElement) {
    var done: Boolean = false

    companion object Key : CoroutineContext.Key<CoroutineFlagElement>
}
