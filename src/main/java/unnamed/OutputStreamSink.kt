/*
 * Adapts an OutputStream to Sink: write drains segments from the source buffer into the stream,
 * checking the timeout before each one, and flush and close go straight to the stream.
 */
package unnamed

import java.io.OutputStream

class OutputStreamSink(private val out: OutputStream, private val timeout: Timeout) :
    Sink {


    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)
        var updatedByteCount = byteCount
        while (updatedByteCount > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies no more than the head segment holds; with 10 readable bytes and 25 requested
            // it writes 10, then loops on the next segment.
            val toCopy = Math.min(updatedByteCount, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            updatedByteCount -= toCopy
            source.size -= toCopy

            // a fully drained segment is unlinked and returned to the pool
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout() = timeout

    override fun toString() = "sink($out)"
}
