/*
 * A plain holder pairing a stored value with an optional callback that takes a Throwable cause.
 */
package unnamed

class CompletedWithCancellation {
    @JvmField
    var value: Any? = null

    @JvmField
    var onCancellation: ((cause: Throwable) -> Unit)? = null

    override fun toString(): String = "CompletedWithCancellation[$value]"
}
