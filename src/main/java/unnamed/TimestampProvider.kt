/*
 * Abstract source of Long timestamps that subclasses supply through getTimestamp.
 */
package unnamed

abstract class TimestampProvider {
    abstract fun getTimestamp(): Long
}
