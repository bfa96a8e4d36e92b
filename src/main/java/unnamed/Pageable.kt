/*
 * Sequence whose elements can also be fetched one numbered page at a time.
 */
package unnamed

interface Pageable<T> : Sequence<T> {

    fun getPage(page: Int): Sequence<T>
}
