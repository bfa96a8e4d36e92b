package unnamed

object TraceContextHolder {

    @JvmField
    val threadLocal = ThreadLocal<TraceContext>()


    /**
     * Each thread gets its own context, created on first use; the same thread then gets the same
     * one until clear or set.
     */
    operator fun invoke(): TraceContext {
        // creates and stores a context on first use in the current thread
        return threadLocal.get() ?: run {
            val traceContext = TraceContextFactory.create()
            threadLocal.set(traceContext)
            traceContext
        }
    }

    /**
     * Storing null makes the next invoke on this thread create a new context.
     */
    fun clear() {
        threadLocal.set(null)
    }

    fun set(traceContext: TraceContext?) {
        threadLocal.set(traceContext)
    }
}
