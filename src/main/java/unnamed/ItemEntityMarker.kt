/*
 * Adds a type parameter T to EntityMarker and declares no members.
 */
package unnamed

interface ItemEntityMarker<T> : EntityMarker {

}
