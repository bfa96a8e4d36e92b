/*
 * Connects a child job to its parent: invoking it with any cause calls the child's
 * childJobCancelled without passing that cause on, and handleError returns the parent's
 * childCancelled result.
 */
package unnamed

class ChildJobHandle(
    parentJob: JobSupport,
    @JvmField val job: ChildJob
) : CancelHandler<JobSupport>(parentJob), ChildHandle {

    override fun handleError(error: Throwable): Boolean {
        return parentJob.childCancelled(error)
    }

    override fun invoke(cause: Throwable?) {
        cancelChildJob(cause)
    }

    override fun cancelChildJob(cause: Throwable?) {
        job.childJobCancelled(parentJob)
    }

    override fun toString() = "ChildHandle[$job]"
}
