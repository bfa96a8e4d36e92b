/*
 * Loads a media library list for one owner and media type in pages, moving forward by a cursor
 * taken from the last item of each page. startRefresh and stopRefresh both run the base logic and
 * then loadMediaList, and the base's isRefreshing flag decides whether the cursor resets to 0 and
 * whether results replace or extend the list. setFilter stores the filter, builds a new repository
 * and starts a refresh. Results reach the view as loaded items, a no-more-data signal or an error
 * message.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.R
import kotlinx.coroutines.launch

class HdPictureViewModel : BaseListViewModel<GalleryListView, GalleryRepository>() {
    /**
     * Readable from outside but changed only through setFilter.
     */
    var ownerId: Int = 0
        private set
    /**
     * Media id of the last item loaded; it is sent as the cursor on every load that is not a
     * refresh.
     */
    private var nextCursor: Int = 0
    private var mediaType = 0
    override fun stopRefresh() {
        super.stopRefresh()
        loadMediaList()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadMediaList()
    }

    fun loadMediaList() {
        viewModelScope.launch {
            // Page stays 0 with 32 items per request and paging moves by cursor: a refresh sends
            // 0, while a load-more after a page ending in mediaId 500 sends 500.
            val result = repository.getMediaLibLastUpload(
                ownerId,
                mediaType = mediaType,
                page = 0,
                pageSize = 32,
                cursor = if (isRefreshing) 0 else nextCursor
            )
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    val vms = data.convertListToBaseVms(GalleryVideoItemViewModel::class.java)
                    if (isRefreshing) {
                        view.finishRefresh()
                        // An empty refresh shows one placeholder row instead of an empty list, and
                        // the cursor is left unchanged.
                        if (vms.isEmpty()) {
                            vms.add(EmptyStateItem("", R.drawable.place_holder_hd))
                        } else {
                            vms.last().run {
                                if (this is GalleryVideoItemViewModel) {
                                    // The last item's id becomes the start point of the next
                                    // page request.
                                    nextCursor = mediaId
                                }
                            }
                        }

                    } else {
                        // Once pagerInfo judges the raw list to be the last page, the cursor is
                        // not advanced, though the items are still delivered below.
                        if (pagerInfo.isLastPage(data.list)) {
                            view.onNoMoreData()
                        } else {
                            vms.last().run {
                                if (this is GalleryVideoItemViewModel) {
                                    nextCursor = mediaId
                                }
                            }
                        }
                    }

                    view.onDataLoaded(vms, isRefreshing)
                }
                else -> {}
            }

            // Failures are ignored by the when above and reported here.
            if (result is Result.Failure) {
                view.showError(result.message)
            }

        }
    }

    fun recreateRepository() {
        repository = GalleryRepository()
        startRefresh()
    }

    /**
     * Both values are stored before recreateRepository triggers the refresh, so the first request
     * already uses the new filter with cursor 0.
     */
    fun setFilter(ownerId: Int, mediaType: Int) {
        this.ownerId = ownerId
        this.mediaType = mediaType
        recreateRepository()
    }
}
