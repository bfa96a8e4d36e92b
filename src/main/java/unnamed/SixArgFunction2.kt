package unnamed

/**
 * A function taking six arguments.
 */
interface SixArgFunction2<P1, P2, P3, P4, P5, P6, out R> : Function<R>
