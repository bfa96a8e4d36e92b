/*
 * Marks a function type over the five input types P1 to P5 and the result R.
 */
package unnamed

public interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
