/*
 * Unbounded FIFO queue on a circular array whose size stays a power of two, so indexes wrap by
 * masking with size minus one. enqueue doubles the array as soon as tail catches up with head, so
 * head equal to tail always means empty.
 */
package unnamed

internal open class RingBuffer<T : Any> {
    private var elements: Array<Any?> = arrayOfNulls<Any>(16)
    private var head = 0
    private var tail = 0

    fun enqueue(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        if (tail == head) grow()
    }

    fun isEmpty() = head == tail

    fun dequeue(): T? {
        if (head == tail) return null

        val originalHead = head
        val result = elements[originalHead]
        elements[originalHead] = null
        head = (originalHead + 1) and (elements.size - 1)

        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun grow() {
        val oldElements = elements
        val newElements = arrayOfNulls<Any>(oldElements.size shl 1)
        // Unrolls the queue in order: with 16 slots and head 5, slots 5 to 15 go to 0 to 10 and
        // slots 0 to 4 go to 11 to 15, giving head 0 and tail 16.
        oldElements.copyInto(newElements, 0, head, oldElements.size)
        oldElements.copyInto(newElements, oldElements.size - head, 0, head)
        elements = newElements
        head = 0
        tail = oldElements.size
    }
}
