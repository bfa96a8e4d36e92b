/*
 * Holds one nullable, mutable ThreadMonitor reference shared through a singleton object.
 */
package unnamed

object InstanceHolder {
    var instance: ThreadMonitor? = null
}
