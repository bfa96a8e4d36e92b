package unnamed

import kotlinx.atomicfu.atomic

/**
 * A node whose decision is fixed once and then shared by every later perform call.
 */
internal abstract class OnceResolver<T> : AbstractNode() {
    override val link: OnceResolver<*>
        get() = this  // self link
    open val delay: Long
        get() = 0L

    // Consensus uses atomic compare-and-set
    private val _consensus = atomic<Any?>(NO_DECISION)

    @Suppress("UNCHECKED_CAST")
    override fun perform(affected: Any?): Any? {
        // Once a decision exists, prepare is skipped, but complete still runs on every call.
        var decision = _consensus.value
        // Prepare and decide only while no consensus has been reached
        if (decision === NO_DECISION) decision = decideConsensus(prepare(affected as T))
        complete(affected as T, decision)
        return decision
    }

    abstract fun prepare(affected: T): Any?

    abstract fun complete(affected: T, decision: Any?)

    fun decideConsensus(consensus: Any?): Any? {
        assert { consensus !== NO_DECISION }
        // Consensus is already reached?
        val current = _consensus.value
        if (current !== NO_DECISION) return current
        // Try to agree on consensus
        return if (_consensus.compareAndSet(NO_DECISION, consensus)) consensus else _consensus.value
    }
}
