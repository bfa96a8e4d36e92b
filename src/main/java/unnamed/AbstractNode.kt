/*
 * Base for nodes with an optional resolver link; isEarlierThan compares link delays and is false
 * when either link is missing.
 */
package unnamed

abstract class AbstractNode {
    abstract val link: OnceResolver<*>?

    fun isEarlierThan(other: AbstractNode): Boolean {
        val mine = link ?: return false
        val theirs = other.link ?: return false
        return mine.delay < theirs.delay
    }

    abstract fun processValue(value: Any?): Any

    override fun toString(): String {
        val cls = simpleNameOf(this)
        val hex = identityHex(this)
        return "$cls@$hex"
    }
}
