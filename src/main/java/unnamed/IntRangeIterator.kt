package unnamed

class IntRangeIterator(start: Int, private val last: Int, step: Int) : IntIterator() {
    private val step = step
    /**
     * The range is empty when start is already past last in the step direction, as with (5, 1, 1).
     */
    private var hasNext: Boolean = if (step > 0) start <= last else start >= last
    /**
     * For an empty range next equals last, so the first nextInt() throws.
     */
    private var next = if (hasNext) start else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Iteration ends on reaching last, or when the next step would pass it. For example, (0, 6, 2) yields 0, 2, 4, 6.
        if (value == last) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        } else if (if (step > 0) last.toLong() - value < step else last.toLong() - value > step) {
            hasNext = false
            next = last
        } else {
            next += step
        }
        return value
    }
}
