/*
 * Exposes DefaultValueHolder.instance through a static getter, via @JvmStatic, for Java callers.
 */
package unnamed

object DefaultValues {
    @JvmStatic
    val defaultValue = DefaultValueHolder.instance
}
