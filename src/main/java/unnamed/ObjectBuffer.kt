/*
 * Fixed-size array sharing one cursor for writes and reads; reset rewinds, replaying pushed values
 * in order.
 */
package unnamed

class ObjectBuffer(val owner: Owner, capacity: Int) {

    private val obs = arrayOfNulls<Any>(capacity)

    private var position = 0

    fun push(o: Any?) {
        obs[position++] = o
    }

    fun reset() {
        position = 0
    }

    fun next(): Any? {
        return obs[position++]
    }
}
