/*
 * Always returns null; cached for throwable classes that have extra instance fields.
 */
package unnamed

object NullThrowableMapper : (Throwable) -> Throwable? {
    override fun invoke(p1: Throwable): Nothing? = null
}
