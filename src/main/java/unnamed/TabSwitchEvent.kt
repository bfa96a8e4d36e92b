/*
 * Immutable holder for a single integer position.
 */
package unnamed

class TabSwitchEvent(val position: Int)
