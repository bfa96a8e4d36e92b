/*
 * Installs and later undoes the thread-local state of every ThreadContextElement in a coroutine
 * context: updateContext switches the current thread to the context's values and returns what
 * restoreContext needs to put the old ones back. Both calls must use the same context, because
 * restoring replays the elements in the same fold order in which they were updated.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// returned by updateContext when the context holds no thread context elements
internal val zeroMarker = Symbol("ZERO")

/**
 * Folding from 0 yields 0 for no elements, the element itself for exactly one, and the count for
 * more: with elements A and B, A turns 0 into A, then B turns A into 2.
 */
internal fun CoroutineContext.countThreadElements(): Any = fold(0, countAll)!!

internal fun CoroutineContext.updateContext(oldState: Any?): Any? {
    // A caller can pass a count or element it computed earlier to skip the fold.
    val countOrElement = oldState ?: countThreadElements()
    return when (countOrElement) {
        0 -> zeroMarker
        is Int -> fold(ThreadState(this, countOrElement), updateThreadState)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}


internal fun CoroutineContext.restoreContext(oldState: Any) {
    if (oldState === zeroMarker) return
    if (oldState is ThreadState) {
        // reset comes before the fold that reads the stored values back through next, one per
        // element in fold order.
        oldState.reset()
        fold(oldState, restoreThreadState)
    } else {
        (fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}


private val countAll = CountAll()

@Suppress("UNCHECKED_CAST")
private class CountAll : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? =
        if (element is ThreadContextElement<*>) {
            val i = countOrElement as? Int ?: 1
            if (i == 0) element else i + 1
        } else countOrElement
}

private val findOne = FindOne()

private class FindOne : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        if (found != null) return found
        return element as? ThreadContextElement<*>
    }
}

private val updateThreadState = UpdateThreadState()

private class UpdateThreadState : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            state.push(element.updateThreadContext(state.owner))
        }
        return state
    }
}

private val restoreThreadState = RestoreThreadState()

private class RestoreThreadState : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.owner, state.next())
        }
        return state
    }
}
