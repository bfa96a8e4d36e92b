package unnamed

/**
 * Returns an empty read-only set.
 */
fun <T> emptySet(): Set<T> = EmptySet

/**
 * Empty and single-element sets are replaced with compact read-only ones. Larger sets are returned
 * as they are, not copied.
 */
fun <T> Set<T>.optimizeReadOnlySet() = when (size) {
    0 -> emptySet()
    1 -> setOf(iterator().next())
    else -> this
}
