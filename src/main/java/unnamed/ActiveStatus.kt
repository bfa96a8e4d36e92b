/*
 * Provides the single Active item status, whose text form is "Active".
 */
package unnamed

object ActiveStatus : ItemStatus {
    override fun toString(): String {
        return "Active"
    }
}
