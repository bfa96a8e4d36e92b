/*
 * Wraps a single IdolDetailInfoVm so it can be passed around as one event.
 */
package unnamed

class IdolChangeEvent(val idolVm :IdolDetailInfoVm) {
}
