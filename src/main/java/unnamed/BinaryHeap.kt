/*
 * Keeps elements in an array-backed min-heap whose root at index 0 is the smallest. Each element
 * records its owning heap and its array index through HolderSlot, so add, swap and removeAt keep
 * those fields current and remove can find an element without searching. add places a new element
 * at the end and sifts it up; removeAt moves the last element into the gap and sifts it up or
 * down. remove, poll and peekSynchronized lock on the heap; add, peek and the helpers do not.
 */
package unnamed

/**
 * 线程安全的小根堆，堆顶为最小的元素。
 * [BinaryHeap.siftDown] [BinaryHeap.siftUp]
 * 在对堆中的元素进行插入、删除等操作后，用来重新调整堆内元素的位置，
 * 以确保堆的性质始终保持正确。
 */
public open class BinaryHeap<T> where T : HolderSlot, T : Comparable<T> {
    /**
     * Allocated lazily with four slots; slots from size() onward are null, so peek returns null on
     * an empty heap.
     */
    private var elements: Array<T?>? = null

    /**
     * Volatile so size() sees the latest count without holding the lock.
     */
    @Volatile
    private var _size = 0

    public fun add(m: T) {
        if (DebugChecks.assertionsEnabled() && m.getHolder() != null) {
            throw AssertionError()
        }
        m.setHolder(this)
        val a = ensureCapacity()
        val i = size()
        setSize(i + 1)
        a[i] = m
        m.setPosition(i)
        siftUp(i)
    }

    public fun peek(): T? = elements?.get(0)

    public fun size(): Int = _size

    public fun isEmpty(): Boolean = size() == 0

    public fun peekSynchronized(): T? = synchronized(this) { peek() }

    /**
     * Grows by doubling when full: at size 4 with array length 4 the array is copied to length 8,
     * keeping existing slots in place.
     */
    public fun ensureCapacity(): Array<T?> {
        var a = elements
        if (a == null) {
            a = arrayOfNulls<HolderSlot>(4) as Array<T?>
            elements = a
        } else if (size() >= a.size) {
            val capacity = 2 * size()
            a = a.copyOf(capacity)
            elements = a
        }
        return a
    }

    public fun remove(m: T): Boolean {
        var result = false
        synchronized(this) {
            val holder = m.getHolder()
            if (holder == null) {
                result = false
            } else {
                val i = m.getPosition()
                if (DebugChecks.assertionsEnabled() && i < 0) {
                    throw AssertionError()
                }
                removeAt(i)
                result = true
            }
        }
        return result
    }

    /**
     * The last element is swapped into slot i and the removed element lands in the old last slot,
     * where its holder and position are cleared and the slot nulled. Example: size 5, i=1 swaps
     * slots 1 and 4, then compares slot 1 with parent 0 to choose sift up or down.
     */
    public fun removeAt(i: Int): T {
        if (DebugChecks.assertionsEnabled() && size() <= 0) {
            throw AssertionError()
        }
        var a = elements!!
        val s = size() - 1
        setSize(s)
        var j = i
        if (j < size()) {
            swap(j, size())
            val parent = (j - 1) / 2
            if (j > 0 && a[j]!! < a[parent]!!) {
                swap(j, parent)
                siftUp(parent)
            } else {
                siftDown(j)
            }
        }
        val m = a[size()]!!
        if (DebugChecks.assertionsEnabled() && m.getHolder() != this) {
            throw AssertionError()
        }
        m.setHolder(null)
        m.setPosition(-1)
        a[size()] = null
        return m
    }

    public fun poll(): T? = synchronized(this) {
        if (size() > 0) {
            removeAt(0)
        } else {
            null
        }
    }

    public fun setSize(s: Int) {
        _size = s
    }

    public fun siftDown(index: Int) {
        var k = index
        while (true) {
            var i = 2 * k + 1
            if (!(i < size())) {
                break
            }
            var a = elements!!
            if (i + 1 < size() && a[i + 1]!! < a[i]!!) {
                i++
            }
            if (a[k]!! > a[i]!!) {
                swap(k, i)
            } else {
                break
            }
            k = i
        }
    }

    public fun siftUp(index: Int) {
        var k = index
        while (k > 0) {
            var a = elements!!
            val p = (k - 1) / 2
            if (a[p]!! > a[k]!!) {
                swap(k, p)
            } else {
                break
            }
            k = p
        }
    }

    /**
     * Updates both positions so each element's recorded index always matches its slot.
     */
    public fun swap(i: Int, j: Int) {
        val a = elements!!
        val fi = a[i]!!
        val fj = a[j]!!
        a[j] = fi
        a[i] = fj
        fi.setPosition(j)
        fj.setPosition(i)
    }
}
