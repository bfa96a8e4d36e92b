/*
 * Mutable holder for one value, exposed as a Java field.
 */
package unnamed

internal class CompletedIdempotentResult {
    @JvmField
    var value: Any? = null

    override fun toString() = "CompletedIdempotentResult[$value]"
}
