/*
 * Builds the Main dispatcher from a factory. If the factory fails, a placeholder dispatcher is
 * returned that carries the cause and the factory's hint.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

@JvmField
val ENABLED = true

fun loadDispatcher(factory: MainDispatcherFactory, list: List<MainDispatcherFactory>) : MainCoroutineDispatcher {
    return try {
        factory.createDispatcher(list)
    } catch (e: Throwable) {
        // The hint comes from the factory that failed, so the placeholder can report why the Main
        // dispatcher is absent.
        createErrorDispatcher(e, factory.hintOnError())
    }
}

fun createErrorDispatcher(cause: Throwable? = null, hint: String? = null): MissingMainDispatcher =
        when {
            // ENABLED is true, so this branch is taken and the throwing branches below are not
            // reached.
            ENABLED -> MissingMainDispatcher(cause, hint)
            cause != null -> throw cause
            else -> missingMainModule()
        }

fun missingMainModule(): Nothing {
    throw IllegalStateException(
            "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, " +
                    "e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}
