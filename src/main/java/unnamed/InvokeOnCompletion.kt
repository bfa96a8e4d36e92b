/*
 * Wraps a plain lambda as a job node: both invoke and invokeHandler pass the completion cause,
 * null or a throwable, straight to handler.
 */
package unnamed

/**
 * Calls [handler] when the job completes.
 */
internal class InvokeOnCompletion(
    job: CoroutineJob,
    @JvmField val handler: (Throwable?) -> Unit
) : AbstractJobNode<CoroutineJob>(job) {

    override fun invoke(cause: Throwable?) = invokeHandler(cause)

    override fun invokeHandler(cause: Throwable?): Unit =
        handler.invoke(cause)

    override fun toString(): String = "InvokeOnCompletion[${this.classSimpleName}@${this.hexAddress}]"
}
