/*
 * Loads one gallery category's media for an idol page by page, as GalleryVideoItemViewModel rows.
 * loadImages must run first, since it stores the filters and creates the repository. Both
 * startRefresh and stopRefresh update the paging state and then fetch, and loadMore goes through
 * stopRefresh.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** One category's media (image or video tab), 15 a page. */
class GalleryCategoriesViewModel : BaseListViewModel<GalleryListView, GalleryRepository>() {
    private var idolId = 0
    private var categoriesId = 0
    private var mediaType = 1

    fun loadImages(idolId: Int, categoriesId: Int, mediaType: Int = 1) {
        this.idolId = idolId
        this.categoriesId = categoriesId
        this.mediaType = mediaType
        repository = GalleryRepository()
        startRefresh()
    }

    override fun refresh() = startRefresh()

    fun loadMore() = stopRefresh()

    override fun startRefresh() {
        super.startRefresh()
        loadMedia()
    }

    override fun stopRefresh() {
        super.stopRefresh()
        loadMedia()
    }

    private fun loadMedia() {
        viewModelScope.launch {
            // Each request asks for 15 items at the current offset.
            repository.getMediaLibCategoryListInfo(categoriesId, pagerInfo.offset, 15, 0, 0, mediaType, idolId)
                .onSuccess {
                    val vms = it!!.convertListToBaseVms(GalleryVideoItemViewModel::class.java)
                    // A refresh only finishes the refresh indicator. A later page that is the last
                    // one also tells the view there is no more data.
                    if (isRefreshing) view.finishRefresh() else if (pagerInfo.isLastPage(it.getList())) view.onNoMoreData()
                    view.onDataLoaded(vms, isRefreshing)
                    // The page advances only on success, so after a failure the next load asks for
                    // the same offset again.
                    pagerInfo.nextPage()
                }.onFailure { _, msg -> view.showError(msg) }
        }
    }
}
