package unnamed

/**
 * A screen that shows a paged list: the view model hands over each page and tells when
 * refreshing or loading ends.
 */
interface GalleryListView : BaseView {

    /**
     * [isRefresh]: the items replace the list (first page) instead of being appended.
     */
    fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {}

    /**
     * All methods have empty defaults, so a screen overrides only what it uses.
     */
    fun finishRefresh() {}

    fun onNoMoreData() {}

    /**
     * Not called by the list view models shown here.
     */
    fun clearData() {}
}
