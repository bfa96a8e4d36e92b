/*
 * A Lazy that holds its value from construction, so it always reports itself as initialized.
 */
package unnamed

import java.io.Serializable

class ImmediateValue<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
