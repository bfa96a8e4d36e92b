/*
 * Supplies a default random source and adds suppressed exceptions through reflection.
 * Throwable.addSuppressed is looked up once, when SuppressedMethodHolder is first used.
 */
package unnamed

import java.lang.reflect.Method

open class SuppressionHelper {
    open fun createRandomSource(): RandomSource {
        return DefaultRandomSource()
    }

    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        // If the runtime has no addSuppressed(Throwable), the call does nothing.
        val method = SuppressedMethodHolder.ADD_SUPPRESSED_METHOD ?: return
        method.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        @JvmField
        val ADD_SUPPRESSED_METHOD: Method?

        init {
            val throwableMethods = Throwable::class.java.methods

            // Matches on the name and a single Throwable parameter, so other overloads are
            // skipped.
            ADD_SUPPRESSED_METHOD = throwableMethods.firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }

            // getSuppressed is looked up, but the result is not kept
            throwableMethods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
