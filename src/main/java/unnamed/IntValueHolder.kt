/*
 * Immutable holder of a single integer value, defaulting to zero.
 */
package unnamed

class IntValueHolder (val value: Int = 0) {


}
