/*
 * Iterates an array in order, one element per next call.
 */
package unnamed

/** An iterator over an array. */
class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
  private var index = 0
  override fun hasNext() = index < array.size
  override fun next(): T {
    try {
      return array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      // Undo the increment so index stays at size after a failed call, keeping hasNext false.
      index--
      throw NoSuchElementException(e.message)
    }
  }
}
