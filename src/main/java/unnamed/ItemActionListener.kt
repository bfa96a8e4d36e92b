/*
 * Callbacks for a click or long-click on a list item, with its position.
 */
package unnamed

interface ItemActionListener {

    fun onItemClick(item: ListItem, position: Int)

    fun onItemLongClick(item: ListItem, position: Int)
}
