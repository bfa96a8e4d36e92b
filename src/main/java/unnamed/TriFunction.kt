/*
 * Functional interface for a three-argument function returning R, so lambdas convert to it.
 */
package unnamed

internal fun interface TriFunction<P1, P2, P3, R>: Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
