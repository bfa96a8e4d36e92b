package unnamed

import java.util.concurrent.CancellationException

/**
 * A job that can report the CancellationException linked to its cancellation.
 */
public interface CoroutineCancelable : CoroutineJob {
    public fun cancellationException(): CancellationException
}
