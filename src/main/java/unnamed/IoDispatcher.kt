package unnamed

object IoDispatcher : t61() {
    // Dispatcher for blocking work; parallelism comes from a system property, at least 64
    val io: w21 = M(
        h61.f(
            "kotlinx.coroutines.io.parallelism",
            r01.c(64, h61.a())
        )
    )

    /**
     * This is one shared object, so a close request is always refused.
     */
    override fun close() {
        throw UnsupportedOperationException("DefaultDispatcher cannot be closed")
    }

    override fun toString(): String = "DefaultDispatcher"
}
