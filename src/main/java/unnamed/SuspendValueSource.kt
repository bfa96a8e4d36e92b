/*
 * Coroutine job that also exposes a suspending call returning its result.
 */
package unnamed

interface SuspendValueSource<out T> : CoroutineJob {
    suspend fun awaitResult(): T
}
