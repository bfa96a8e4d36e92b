/*
 * Disposable handle that also takes a failure cause and returns a Boolean result.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

interface ErrorHandler : DisposableHandle {
    fun handleError(cause: Throwable): Boolean
}
