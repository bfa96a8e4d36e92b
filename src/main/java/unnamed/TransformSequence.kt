package unnamed

/**
 * A sequence that returns the values from the underlying [sequence] that are transformed by the given [transformer] function.
 *
 * Transforming is done lazily, so the underlying [sequence] is only enumerated when the resulting sequence is enumerated.
 * The resulting sequence has the same behavior of enumeration as the underlying [sequence] (stable or constrained once).
 */
internal class TransformSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    /**
     * Each iterator() call opens a fresh underlying iterator, so a second pass runs transformer
     * again.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            // Results are not cached. transformer runs once per next().
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
