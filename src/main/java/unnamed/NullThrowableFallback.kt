/*
 * A recovery function that ignores its argument and always returns null.
 */
package unnamed

object NullThrowableFallback : (Throwable) -> Throwable? {
    override fun invoke(p1: Throwable): Nothing? = null
}
