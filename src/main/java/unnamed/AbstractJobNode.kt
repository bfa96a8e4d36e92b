package unnamed

/**
 * Nodes always report themselves active and own no node list.
 */
abstract class AbstractJobNode<J : Job>(
    @JvmField val job: J
) : CompletionHandlerBase(), DisposableHandle, Incomplete {

    override val isActive: Boolean
        get() = true

    override val nodeList: NodeList?
        get() = null

    // detaches this node from the job that owns it
    override fun dispose() {
        (job as JobSupport).removeNode(this)
    }

}
