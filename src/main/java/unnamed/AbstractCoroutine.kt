/*
 * Ties a coroutine's body to its job state: the object is both the job and the continuation that
 * the started block finishes into. start records the parent job from parentContext and then runs
 * the block with this object as its completion. resumeWith turns the result into a state and hands
 * it to afterResume unless the state is COMPLETING_WAITING. Completion reaches afterCompletion,
 * which routes to onSuccess or onFailure for subclasses.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Abstract base class for implementation of coroutines in the suspending form.
 */
abstract class AbstractCoroutine<in T>(
    @JvmField val parentContext: CoroutineContext,
    active: Boolean
) : JobBase(active), CoroutineJob, Continuation<T>, CoroutineScope {
    @Suppress("LeakingThis")
    final override val context: CoroutineContext = parentContext + this
    override val coroutineContext: CoroutineContext
        get() = context

    public override val isActive: Boolean
        get() = super.isActive

    override fun cancellationExceptionMessage(): String = "$classSimpleName was cancelled"

    protected open fun onSuccess(value: T) {}

    protected open fun onFailure(cause: Throwable, handled: Boolean) {}

    protected open fun onStart() {}

    final override fun handleCompletionException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    override fun nameString(): String {
        // With no name in the context the base name is used; a name of io gives "io": followed by
        // the base name.
        val coroutineName = context.coroutineName ?: return super.nameString()
        return "\"$coroutineName\":${super.nameString()}"
    }

    final override fun afterCompletion(state: Any?) {
        if (state is CompletedExceptionally)
            onFailure(state.cause, state.handled)
        else
            onSuccess(state as T)
    }

    final override fun handleStart() {
        onStart()
    }

    fun initParentJob() {
        parentJob = parentContext[CoroutineJob]
    }

    fun <R> start(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        initParentJob()
        start(block, receiver, this)
    }

    final override fun resumeWith(result: kotlin.Result<T>) {
        val state = makeCompletingOnce(result.toState())
        if (state === COMPLETING_WAITING) return
        afterResume(state)
    }

    protected open fun afterResume(state: Any?) = handleCompletion(state)
}
