/*
 * Declares NO_DECISION, one internal Any value created once as a TextWrapper.
 */
package unnamed

internal val NO_DECISION: Any = TextWrapper("NO_DECISION")
