/*
 * Adds nothing to DefaultItemProvider, and being open it can be subclassed.
 */
package unnamed

open class DefaultModel : DefaultItemProvider() {

}
