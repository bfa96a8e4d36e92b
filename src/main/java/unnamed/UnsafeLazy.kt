/*
 * Computes its value on the first read of value, stores it, and drops the initializer so the
 * lambda can be collected. No lock guards the check, so two threads reading first may both run the
 * initializer.
 */
package unnamed

import java.io.Serializable

internal class UnsafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable{
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = ImmediateValue(value)
}
