/*
 * Recreates a throwable with the original as its cause, or returns null. recoverThrowable first
 * tries WrappedThrowable.unwrap. Otherwise it looks in a per-class cache under a read lock. On a
 * miss, it compares the class's instance field count with Throwable's and searches public
 * constructors. It stores the outcome under a write lock. Rejections are cached as null mappers
 * too, so later calls skip the reflection.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Recreates throwables, either through [WrappedThrowable.unwrap] or through one of
 * the class's public constructors. The result of the constructor lookup is cached per class.
 */
object ThrowableRecovery {
    /**
     * Tries to recreate [e].
     *
     * @return the new throwable, or null if none could be created.
     */
    fun <E : Throwable> recoverThrowable(e: E): E? {
        if (e is WrappedThrowable) {
            // Any exception thrown by unwrap is swallowed and turns into null.
            return runCatching { e.unwrap() as? E? }.getOrNull()
        }

        // Use the cached recovery function for this class, if there is one.
        cacheLock.read {
            // A cached null mapper is used like any other, so a rejected class is not examined
            // again while its entry stays in the cache.
            constructorCache[e.javaClass]?.let { return@recoverThrowable it(e) as? E }
        }

        // Counts the non-static fields declared by the class and every superclass, up to and
        // including Object.
        fun getClassFieldCount(clazz: Class<*>): Int {
            var count = 0
            var c: Class<*>? = clazz
            do {
                count += c!!.declaredFields.count { (it.modifiers and Modifier.STATIC) == 0 }
                c = c.superclass
            } while (c != null)

            return count
        }

        // A reflection error counts as 0 fields, which never equals the base count when that is
        // -1.
        fun getSafeClassFieldCount(clazz: Class<*>): Int = runCatching { getClassFieldCount(clazz) }.getOrNull() ?: 0

        // Classes with instance fields beyond those of Throwable are not recreated.
        if (baseThrowableFieldCount != getSafeClassFieldCount(e.javaClass)) {
            cacheLock.write {
                constructorCache[e.javaClass] = NullThrowableMapper
            }
            return null
        }

        var recoverFun: ((Throwable) -> Throwable?)? = null
        // Constructors with more parameters are tried first, so (String, Throwable) wins over
        // (String) or (). The first constructor with a supported signature is used.
        for (i in e.javaClass.constructors.sortedByDescending { it.parameterTypes.size }) {
            recoverFun = createRecoveryFunction(i)
            if (recoverFun != null) break
        }
        cacheLock.write {
            @Suppress("UNCHECKED_CAST")
            constructorCache[e.javaClass] = recoverFun ?: NullThrowableFallback
        }

        // The cast to E is unchecked; a failed construction yields null here.
        return recoverFun?.invoke(e) as E?
    }

    /**
     * Accepts only the signatures (), (Throwable), (String) and (String, Throwable); any other
     * gives null. Each returned function copies the cause's message where it can take one and
     * links the cause. Errors from construction or initCause become null instead of propagating.
     */
    private fun createRecoveryFunction(it: Constructor<*>): ((Throwable) -> Throwable?)? {
        val paramTypes = it.parameterTypes
        return when (paramTypes.size) {
            0 -> {
                { cause: Throwable ->
                    runCatching {
                        (it.newInstance() as Throwable).also {
                            it.initCause(cause)
                        }
                    }.getOrNull()
                }
            }
            1 -> when (paramTypes[0]) {
                Throwable::class.java -> {
                    { cause: Throwable ->
                        runCatching {
                            it.newInstance(cause) as Throwable
                        }.getOrNull()
                    }
                }
                String::class.java -> {
                    { cause: Throwable ->
                        runCatching {
                            (it.newInstance(cause.message) as Throwable).also {
                                it.initCause(cause)
                            }
                        }.getOrNull()
                    }
                }
                else -> null
            }
            2 -> when {
                paramTypes[0] == String::class.java && paramTypes[1] == Throwable::class.java -> {
                    { cause: Throwable ->
                        runCatching {
                            it.newInstance(cause.message, cause) as Throwable
                        }.getOrNull()
                    }
                }
                else -> null
            }
            else -> null
        }
    }

    /**
     * Keys are held weakly, so an entry can vanish once its class is no longer otherwise
     * reachable.
     */
    private val constructorCache = WeakHashMap<Class<out Throwable>, ((Throwable) -> Throwable?)>()
    private val cacheLock = ReentrantReadWriteLock()

    /**
     * Falls back to -1 if reflection fails. No real count can be negative, so every class that is
     * not wrapped is then rejected.
     */
    private val baseThrowableFieldCount =
        runCatching {
            var count = 0
            var c: Class<*>? = Throwable::class.java
            do {
                count += c!!.declaredFields.count { (it.modifiers and Modifier.STATIC) == 0 }
                c = c.superclass
            } while (c != null)

            count
        }.getOrDefault(-1)
}
