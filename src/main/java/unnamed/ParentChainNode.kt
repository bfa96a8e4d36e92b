/*
 * Node that attaches to a parent job when built and records once whether any ancestor, reached
 * through parent handles, reports isRooted. It always reports itself terminal.
 */
package unnamed

internal open class ParentChainNode(parent: CoroutineJob) : ChainNodeBase(true), MessageListView {

    init {
        attachJob(parent)
    }

    /**
     * Initializers run in declaration order, so this walk happens after attachJob in init. Moving
     * it above init would walk before attaching.
     */
    private val rooted = isRootedInChain()

    override fun isRooted(): Boolean = rooted

    // Walks up the chain of parent handles until a node reports isRooted()
    private fun isRootedInChain(): Boolean {
        // Returns false at once when there is no parent handle or the handle is not a JobNode.
        var job: ChainNodeBase? = parentHandle()
            ?.takeIf { it is JobNode<*> }
            ?.let { (it as AbstractJobNode<*>).job as ChainNodeBase? } ?: return false
        while (true) {
            if (job?.isRooted() == true) return true
            job = job?.parentHandle()
                ?.takeIf { it is JobNode<*> }
                ?.let { (it as AbstractJobNode<*>).job as ChainNodeBase? } ?: break
        }
        return false;
    }

    override fun isTerminal(): Boolean = true
}
