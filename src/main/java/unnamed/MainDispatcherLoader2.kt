/*
 * Chooses the main coroutine dispatcher once, when the object initializes. Factories come from the
 * fast loader unless the system property turns it off, and the highest loadPriority factory
 * creates it.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher

internal object MainDispatcherLoader2 {
    private val FAST_SERVICE_LOADER =
        systemProp("kotlinx.coroutines.fast.service.loader", true)

    val MAIN_DISPATCHER: MainCoroutineDispatcher = loadMainDispatcher()


    fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (FAST_SERVICE_LOADER) {
                FastServiceLoader.loadMainDispatcherFactory()
            } else {
                DispatcherFactories.iterator().asSequence().toList()
            }
            // With no factories, no dispatcher created, or any throwable while loading, a
            // missing-dispatcher placeholder is returned.
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (e: Throwable) {
            createMissingDispatcher(e)
        }
    }
}
