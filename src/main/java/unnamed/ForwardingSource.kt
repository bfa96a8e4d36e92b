/*
 * A base source that passes close, read and timeout straight to the wrapped delegate, so a
 * subclass only has to override the calls it changes.
 */
package unnamed

import java.io.IOException

abstract class ForwardingSource(@get:JvmName("delegate") val delegate: hc1) : hc1 {

    fun _deprecated_delegate(): hc1 = delegate

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    @Throws(IOException::class)
    override fun read(sink: nb1, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): ic1 = delegate.timeout()

    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
