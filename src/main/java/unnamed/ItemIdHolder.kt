/*
 * Accepts an id string but does not keep it as a property.
 */
package unnamed

class ItemIdHolder(id: String)
