/*
 * Immutable, serializable pair compared by value. equals needs both components to match, and
 * hashCode is 31 × the first hash plus the second hash, with null counting as 0.
 */
package unnamed

import java.io.Serializable

class Pair<A, B>(val first: A, val second: B) : Serializable {

    override fun toString(): String {
        return "($first, $second)"
    }

    fun getFirstValue(): A {
        return first
    }

    fun getSecondValue(): B {
        return second
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is Pair<*, *>) {
                if (first == other.first && second == other.second) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: a first hash of 2 and a second hash of 5 give 31 × 2 + 5 = 67.
        val i = 31 * (first?.hashCode() ?: 0)
        return i + (second?.hashCode() ?: 0)
    }
}
