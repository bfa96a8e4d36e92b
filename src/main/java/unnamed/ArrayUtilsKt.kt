/*
 * Array and list helpers. copyToArrayOfAny reuses an exact Object[] varargs array and copies in
 * every other case; singletonList wraps one element in an immutable list.
 */
package unnamed

public inline fun <T> Array<out T>.copyToArrayOfAny(isVarargs: Boolean): Array<Any?> =
    if (isVarargs && this.javaClass == Array<Any?>::class.java) this as Array<Any?> else java.util.Arrays.copyOf(
        this,
        size,
        Array<Any?>::class.java
    )

public fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)
