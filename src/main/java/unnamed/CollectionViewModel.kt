/*
 * Pages the user's collection from CloudCutModel into list item view models and pushes them to the
 * view. initWith must run first: it stores the page size and gallery id, creates the repository
 * and starts a refresh. A refresh resets the page cursor to 0, and each successful load that has
 * more data moves the cursor to the last item's mediaId, which the next request sends as mediaId.
 * pageSize is sent as mediaType and galleryId as idolId.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CollectionViewModel : BaseListViewModel<GalleryListView, CloudCutModel>() {

    override fun stopRefresh() {
        super.stopRefresh()
        // Load-more keeps the cursor left by the previous load, so page is not reset here.
        loadMediaList()
    }

    override fun startRefresh() {
        super.startRefresh()
        page = 0
        loadMediaList()
    }

    fun loadMediaList() {
        viewModelScope.launch {
            val result = repository.getMineCollection(
                before = 0,
                after = 32,
                mediaId = page,
                mediaType = pageSize,
                idolId = galleryId
            )
            if (result is Result.Success) {
                val bean = result.data
                val list = bean.convertListToBaseVms(GalleryVideoItemViewModel::class.java)
                if (isRefreshing) {
                    view.finishRefresh()
                    // An empty refresh shows a single placeholder item of type 4 instead of an
                    // empty list.
                    if (list.isEmpty()) {
                        val item = EmptyStateItem().apply {
                            this.itemType = 4
                        }
                        list.add(item)
                    } else {
                        val last = list.last()
                        if (last is GalleryVideoItemViewModel) {
                            page = last.mediaId
                        }
                    }
                } else {
                    //loadMore
                    if (pagerInfo.isLastPage(bean.list)) {
                        // On the last page the cursor stays unchanged and the view is told there
                        // is no more data.
                        view.onNoMoreData()
                    } else {
                        val last = list.last()
                        if (last is GalleryVideoItemViewModel) {
                            page = last.mediaId
                        }
                    }
                }
                view.onDataLoaded(list, isRefreshing)
            }
            // A failure only reports the message; the view is responsible for stopping its refresh
            // and load-more indicators.
            if (result is Result.Failure) {
                view.showError(result.message)
            }
        }
    }

    fun initWith(galleryId: Int, pageSize: Int = 1){
        this.pageSize = pageSize
        this.galleryId = galleryId
        repository = CloudCutModel()
        startRefresh()
    }

    /**
     * Only initWith changes this value.
     */
    var pageSize = 1
        private set
    private var page = 0
    private var galleryId = 0
}
