package unnamed

import kotlin.coroutines.CoroutineContext

class CoroutineLabel protected constructor() : AbstractContextElement(Key) {

    var name: String? = null

    companion object Key : CoroutineContext.Key<CoroutineLabel>

    override fun toString(): String = "CoroutineName($name)"
    /**
     * Equality and hash depend on name only, so labels with the same name are equal; a null name
     * hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is CoroutineLabel && name == other.name
    }
    override fun hashCode(): Int {
        return name.hashCode()
    }
}
