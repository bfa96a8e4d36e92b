/*
 * Contract for objects that can release what they hold and report a size.
 */
package unnamed

interface Releasable {

    fun release()

    fun size(): Int

}
