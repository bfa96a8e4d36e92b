/*
 * Declares callbacks that observe a bound thread's lifecycle and its monitor waits, and that
 * supply a nanosecond clock.
 */
package unnamed

interface ThreadMonitor {
    fun onThreadBound(tid: Thread)
    fun wrapRunnable(runnable: Runnable): Runnable
    fun onStart()
    fun onStop()
    fun onWait(monitor: Any, acquireNanos: Long)
    fun onNotify()
    fun onReset()
    fun getNanoTime(): Long
}
