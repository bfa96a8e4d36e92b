package unnamed

/**
 * Appends [element] to this appendable, converting it with [transform] when one is given.
 */
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    // A given transform always wins, even for text or char elements.
    when {
        transform != null -> append(transform(element))
        // Null also matches here and is appended as text by Appendable.
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
