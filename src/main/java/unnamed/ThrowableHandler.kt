/*
 * Base type for handlers that are also callable on a Throwable.
 */
package unnamed

abstract class ThrowableHandler : HandlerBase(), (Throwable) -> Unit {
    abstract fun handle(cause: Throwable)
}
