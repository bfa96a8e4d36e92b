/*
 * Closes a resource that may be null. When a cause is given, a failure in close is added to that
 * cause as suppressed instead of being thrown.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

public object CloseableUtils {
    @JvmStatic
    @Throws(IOException::class)
    public inline fun Closeable?.closeFinally(cause: Throwable?) {
        when {
            this == null -> {}
            cause == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
        }
    }
}
