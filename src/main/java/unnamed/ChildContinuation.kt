/*
 * A job node attached to a parent job; when invoked with a completion cause, it cancels the child
 * task with the value child.getResult(parent) returns.
 */
package unnamed

internal class ChildContinuation(
        parent: CoroutineJob,
        @JvmField val child: ChildTask<*>
) : CancellingJobNode<CoroutineJob>(parent) {
    override fun invoke(cause: Throwable?) { invokeHandler(cause) }

    override fun invokeHandler(cause: Throwable?) {
        child.cancelByParent(child.getResult(parent))
    }

    override fun toString(): String = "ChildContinuation[$child]"
}
