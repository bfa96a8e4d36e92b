/*
 * Adds to the gallery list view one call that delivers a page together with its paging state.
 */
package unnamed

interface ListDataView : GalleryListView {
    fun showData(vms:List<ListItem>,hasMoreData:Boolean,isRefresh:Boolean,totalPage:Int)
}
