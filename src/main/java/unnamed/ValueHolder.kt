/*
 * Abstract source of an int value. Its companion is itself a ValueHolder that forwards to an
 * instance PlatformSupport creates once.
 */
package unnamed

abstract class ValueHolder {

    abstract fun intValue(): Int

    companion object : ValueHolder() {

        private val defaultInstance: ValueHolder = PlatformSupport.instance.createValueHolder()

        // Delegates to the platform-provided default instance.
        override fun intValue(): Int {
            return defaultInstance.intValue()
        }
    }
}
