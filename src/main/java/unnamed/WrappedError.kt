/*
 * An Error subclass that carries a message together with its underlying cause.
 */
package unnamed

class WrappedError(message: String, cause: Throwable) : Error(message, cause)
