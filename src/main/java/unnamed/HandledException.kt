/*
 * Pairs a throwable with a handled flag stored as a volatile int, so handled can be read without a
 * lock, and toString shows the simple class name with the cause.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class HandledException(
    public val cause: Throwable,
    handled: Boolean = false
) {
    // Updated through HANDLED_UPDATER, so it has to stay volatile
    @Volatile
    private var _handled = if (handled) 1 else 0 // 0 - false, 1 - true
    val handled: Boolean get() = _handled != 0
    /**
     * Compare-and-set from 0 to 1 returns true only for the first caller; later calls, or an
     * instance created with handled true, get false.
     */
    fun markHandled(): Boolean =
        HANDLED_UPDATER.compareAndSet(this, 0, 1)

    override fun toString(): String = DebugStrings.simpleNameOf(this) + "[$cause]"

    private companion object {
        val HANDLED_UPDATER = AtomicIntegerFieldUpdater
            .newUpdater<HandledException>(HandledException::class.java, "_handled")
    }
}
