package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.handleCoroutineException

open class ErrorHandlingCallback(
    parentContext: CoroutineContext,
    initParentJob: Boolean
) : AbstractCoroutine<Unit>(parentContext, initParentJob) {

    /**
     * Uncaught job exceptions go to the context's handler, and returning true marks them handled.
     */
    override fun handleJobException(e: Throwable): Boolean {
        handleCoroutineException(context, e)
        return true
    }
}
