/*
 * Models a keyed, immutable set of elements: get finds an element by key, fold walks the elements,
 * minusKey drops one, and plus merges two contexts by folding the right one into the left. A
 * single Element acts as a context that holds only itself.
 */
package unnamed

interface CoroutineContext {


    operator fun <E : Element> get(key: Key<E>): E?


    fun <R> fold(initial: R, operation: (R, Element) -> R): R


    // Elements of the added context replace those with the same key; an interceptor stays outermost
    operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === tx0.a) this else
            context.fold(this) { acc, element ->

                val removed = acc.minusKey(element.key)
                // Removing the same key first means a duplicate key replaces the old element
                // instead of adding a second one.
                if (removed === tx0.a) element else {

                    val interceptor = removed[qx0.Q]
                    if (interceptor == null) ox0(removed, element) else {
                        val left = removed.minusKey(qx0.Q)
                        if (left === tx0.a) ox0(element, interceptor) else
                            ox0(ox0(left, element), interceptor)
                    }
                }
            }



    fun minusKey(key: Key<*>): CoroutineContext


    interface Element : CoroutineContext {

        val key: Key<*>

        /**
         * The lookup matches by key equality, so the unchecked cast relies on each element being
         * stored under a Key of its own type.
         */
        override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null


        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)


        override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) tx0.a else this
    }


    interface Key<E : Element>
}
