/*
 * Holds a mutable start, end and enabled flag; the reserved argument is discarded.
 */
package unnamed

class Range(
    var start: Int,
    var end: Int,
    var enabled: Boolean,
    // not stored
    reserved: Int = 0
)
