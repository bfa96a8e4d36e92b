package unnamed

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * Base class for context [keys][Key] of elements of type [E]
 * whose base key is a [Key] of [B] or a parent [AbstractContextKey].
 *
 * @param B is the supertype for all elements of the context corresponding to the base `key`
 * @param E is the element type for this key
 * @param baseKey is [Key] of [B] or the parent [AbstractContextKey].
 * If the parent element uses [AbstractContextKey], the [topmostKey] will be used to implement [isKeyOf].
 */
public abstract class AbstractContextKey<B : Element, E : B>(
    baseKey: Key<B>,
    safeCast: (element: Element) -> E?
) :
    Key<E> {
    private val safeCast: (element: Element) -> E?
    private val topmostKey: Key<*>

    init {
        this.safeCast = safeCast
        // Nested keys all point to the root key. For example, C over B over Key<A> stores Key<A>,
        // so C still matches elements looked up by Key<A>.
        topmostKey = if (baseKey is AbstractContextKey<*, *>) baseKey.topmostKey else baseKey
    }

    /**
     * Return true only when [key] is equal to itself or
     * [topmostKey] is equal to [key].
     */
    fun isKeyOf(key: Key<*>): Boolean {
        // Both checks compare identity, not equals.
        return key === this || topmostKey === key
    }

    /**
     * Cast [element] to type [E] or return `null`
     * if it cannot be cast to [E].
     */
    fun castElement(element: Element): E? {
        return safeCast(element)
    }
}
