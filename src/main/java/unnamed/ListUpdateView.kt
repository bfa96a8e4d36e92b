/*
 * Extends GalleryListView with one call carrying items, refresh mode and whether more pages
 * remain.
 */
package unnamed

interface ListUpdateView : GalleryListView {
    fun updateList(items: List<ListItem>, refresh: Boolean, hasMore: Boolean)
}
