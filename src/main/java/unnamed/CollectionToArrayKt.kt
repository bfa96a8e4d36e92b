/*
 * Copies a collection into an array by walking its iterator instead of trusting size. A collection
 * that yields more or fewer items than size reports still gives an array exactly as long as what
 * was read. toArray reuses the caller's array when it is long enough.
 */
package unnamed

import java.util.Arrays

@JvmField
val EMPTY: kotlin.Array<kotlin.Any?> = arrayOfNulls(0)

public fun toObjectArray(collection: kotlin.collections.Collection<*>): kotlin.Array<kotlin.Any?> {
  val size: kotlin.Int = collection.size
  if ((size != 0)) {
    val iterator: kotlin.collections.Iterator<*> = collection.iterator()
    if (!iterator.hasNext()) {
      return EMPTY
    }

    var result: kotlin.Array<kotlin.Any?> = arrayOfNulls(size)
    var index = 0
    while (true) {
      result[index] = iterator.next()
      if (++index >= result.size) {
        if (!iterator.hasNext()) break

        // grow by half, capped just below Int.MAX_VALUE
        var newSize: kotlin.Int = (index * 3 + 1) ushr 1
        if (newSize <= index) {
          if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
          newSize = Int.MAX_VALUE - 2
        }
        result = Arrays.copyOf(result, newSize)
      } else if (!iterator.hasNext()) {
        // When there are fewer items than size, the array is trimmed to the count read, e.g. size
        // 5 with 3 items gives a length-3 array.
        return Arrays.copyOf(result, index)
      }
    }

    return result
  } else return EMPTY
}

public fun toArray(collection: kotlin.collections.Collection<*>, array: kotlin.Array<kotlin.Any?>?): kotlin.Array<kotlin.Any?> {
  if (array == null) throw NullPointerException()
  val size: kotlin.Int = collection.size
  if (size == 0) {
    if (array.isNotEmpty()) array[0] = null
  } else {
    val iterator: kotlin.collections.Iterator<*> = collection.iterator()
    if (!iterator.hasNext()) {
      if (array.isNotEmpty()) array[0] = null
    } else {
      @Suppress("UNCHECKED_CAST")
      var result: kotlin.Array<kotlin.Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as kotlin.Array<kotlin.Any?>

      var index = 0
      while (true) {
        result[index] = iterator.next()
        if (++index >= result.size) {
          if (!iterator.hasNext()) return result

          // grow by half, capped just below Int.MAX_VALUE
          var newSize: kotlin.Int = (index * 3 + 1) ushr 1
          if (newSize <= index) {
            if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            newSize = Int.MAX_VALUE - 2
          }
          result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
          // When the caller's array is reused, the slot after the last item is nulled. For
          // example, 3 items in a length-5 array leave array[3] null and array[4] untouched.
          if ((result === array)) {
            array[index] = null
            return array
          }
          return Arrays.copyOf(result, index)
        }
      }
    }
  }
  return array
}
