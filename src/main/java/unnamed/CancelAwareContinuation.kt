package unnamed

import kotlin.coroutines.Continuation

/**
 * A continuation that can be resumed through a [ViewModelBase2] and that accepts a handler receiving a [Throwable].
 */
public interface CancelAwareContinuation<in T> : Continuation<T> {
    /**
     * Resumes this continuation with [value] through [viewModelBase].
     */
    public fun resumeWith2(viewModelBase: ViewModelBase2, value: T)

    /**
     * Registers a [handler] that is called with a [Throwable].
     */
    public fun onCancel(handler: (Throwable?) -> Unit)
}
