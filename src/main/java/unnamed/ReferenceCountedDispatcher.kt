package unnamed

abstract class ReferenceCountedDispatcher : ViewModelBase2() {
    private var useCount = 0L // number of allowances to use
    private var shutdownRequested = false // set once a confined use has been registered
    private var pendingTasks: RingBuffer<DispatchedTask<*>>? = null

    fun enqueue(task: DispatchedTask<*>) {
        // Queue is created on first enqueue.
        val queue = pendingTasks ?: RingBuffer<DispatchedTask<*>>().also { pendingTasks = it }
        queue.enqueue(task)
    }

    /**
     * 0 means a task can run now; Long.MAX_VALUE while nothing is queued, including before any
     * enqueue.
     */
    open fun nextProcessTime(): Long = if (pendingTasks?.isEmpty() != false) Long.MAX_VALUE else 0L

    fun runNextTask(): Boolean = pendingTasks?.dequeue()?.run { run(); true } ?: false

    fun isQueueEmpty(): Boolean = pendingTasks?.isEmpty() ?: true

    /**
     * Called from [decrementUseCount] when the use count drops to zero after a confined use
     * was registered with [incrementUseCount].
     */
    open fun shutdown() {
    }

    /**
     * True only while an unconfined use is held, provided confined uses stay below 2^32.
     */
    fun isUsed(): Boolean = useCount >= unitsFor(unconfined = true)

    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += unitsFor(unconfined = unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= unitsFor(unconfined = unconfined)
        if (useCount > 0) return // still in use
        assert { useCount == 0L }
        // The flag is never cleared, so every later drop to zero calls shutdown again.
        if (shutdownRequested) shutdown()
    }

    internal fun unitsFor(unconfined: Boolean): Long = if (unconfined) UNITS_UNCONFINED else UNITS_CONFINED

    companion object {
        /**
         * Unconfined uses count in the high 32 bits and confined ones in the low bits, e.g. two
         * unconfined and three confined give 2·2^32 + 3.
         */
        private const val UNITS_UNCONFINED = 1L shl 32
        private const val UNITS_CONFINED = 1L
    }
}
