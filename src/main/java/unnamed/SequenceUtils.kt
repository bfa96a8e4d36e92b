package unnamed

/**
 * Wraps the iterator in a sequence that can be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): IterableSequence<T> = object : IterableSequence<T> {
    // Every call returns the same iterator, so a second pass would see it already used up;
    // constrainOnce guards against that.
    override fun iterator(): Iterator<T> = this@asSequence
}.constrainOnce()

/**
 * Returns this sequence when it is already a [OnceOnlySequence], otherwise wraps it in one.
 */
public fun <T> IterableSequence<T>.constrainOnce(): IterableSequence<T> =
    if (this is OnceOnlySequence<*>) this else OnceOnlySequence(this)
