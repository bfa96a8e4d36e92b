/*
 * Fixed marker values with accessors, plus a clamped millisecond-to-nanosecond conversion.
 */
package unnamed

val REMOVED_TASK = TextWrapper("REMOVED_TASK")

val CLOSED_EMPTY = TextWrapper("CLOSED_EMPTY")

fun getClosedEmpty() = CLOSED_EMPTY

fun getRemovedTask() = REMOVED_TASK

// Converts timeout in millis to nanos
fun toNanos(l: Long): Long =
        when {
            l <= 0 -> 0L
            // Above this bound, multiplying by 1,000,000 would overflow Long. For example, 5 ms
            // gives 5,000,000 ns.
            l >= 9223372036854L -> Long.MAX_VALUE
            else -> 1000000L * l
        }
