/*
 * Throws the job's cancellation exception when the context has a Job that is no longer active, and
 * contexts without a Job pass.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
internal fun CoroutineContext.ensureActive() {
    val job = get(Job)
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}
