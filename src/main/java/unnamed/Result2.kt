/*
 * Inline result that holds either a success value or a Failure carrying a throwable; the two cases
 * differ only by whether the stored value is a Failure.
 */
package unnamed

import java.io.Serializable

@JvmInline
value class Result2<out T>(val value: Any?) : Serializable {
    val exception: Throwable? get() = if (value is Failure) value.exception else null
    val isFailure: Boolean get() = value is Failure
    val isSuccess: Boolean get() = value !is Failure

    companion object

    class Failure(val exception : Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure(${exception})"
    }
}
