/*
 * Finds the last value a stepped integer range reaches without passing its end, using a
 * non-negative modulo.
 */
package unnamed

public fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // Example: start 1, end 9, step 3 gives differenceModulo 2, so the result is 7.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

 fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}

fun mod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}
