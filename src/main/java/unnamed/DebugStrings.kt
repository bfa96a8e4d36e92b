/*
 * Builds short debug labels: a class's simple name, a hex identity hash, and a continuation
 * description.
 */
package unnamed

import kotlin.coroutines.Continuation

internal object DebugStrings {
    fun simpleNameOf(any: Any): String = any.javaClass.simpleName

    fun identityHex(any: Any): String = Integer.toHexString(System.identityHashCode(any))

    fun describe(continuation: Continuation<*>): String =
        when (continuation) {
            is ScopedContinuation -> continuation.toString()
            else -> runCatching { "${continuation}@${identityHex(continuation)}" }
                .getOrElse {
                    "${continuation::class.java.name}@${identityHex(continuation)}"
                }
        }
}
