/*
 * Singleton comparator that sorts Comparable values descending by swapping its arguments.
 * Reversing it yields NaturalOrderComparator.
 */
package unnamed

import java.util.Comparator

object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrderComparator
    }
}
