/*
 * Looks up the Java module name of a continuation's class by reflecting on the Java 9 module API,
 * so the code still loads where that API is absent. The first call resolves the three methods and
 * caches them, or caches FALLBACK if any lookup throws. Later calls reuse the cache.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.coroutines.Continuation as Continuation2

internal object ModuleNameLookup {
    private class ModuleReflection(
        val moduleGetter: Method?,
        val descriptorGetter: Method?,
        val nameGetter: Method?
    )

    private val FALLBACK = ModuleReflection(null, null, null)
    /**
     * Not synchronized, so concurrent first calls may each run the lookup and overwrite the cache.
     */
    private var cache: ModuleReflection? = null

    private fun loadModuleReflection(c: Continuation2<*>): ModuleReflection {
        try {
            val getModule = Class::class.java.getDeclaredMethod("getModule")
            val moduleClass = c.javaClass.classLoader.loadClass("java.lang.Module")
            val getDescriptor = moduleClass.getDeclaredMethod("getDescriptor")
            val moduleDescriptorClass = c.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val getName = moduleDescriptorClass.getDeclaredMethod("name")
            val moduleReflection = ModuleReflection(getModule, getDescriptor, getName)
            cache = moduleReflection
            return moduleReflection
        } catch (e: Exception) {
            cache = FALLBACK
            return FALLBACK
        }
    }

    /**
     * Get the module name of a suspending lambda using Java 9 APIs
     */
    internal fun getModuleName(c: Continuation2<*>): String? {
        val moduleReflection = cache ?: loadModuleReflection(c)
        // Returns null for FALLBACK, for a missing module or descriptor, or when the name is not a
        // String.
        if (moduleReflection === FALLBACK) return null
        val module = moduleReflection.moduleGetter?.invoke(c.javaClass) ?: return null
        val descriptor = moduleReflection.descriptorGetter?.invoke(module) ?: return null
        return moduleReflection.nameGetter?.invoke(descriptor) as? String
    }
}
