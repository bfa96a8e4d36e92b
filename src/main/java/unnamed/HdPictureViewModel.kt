package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HdPictureViewModel : BaseListViewModel<GalleryListView, MediaRepository>() {
    var ownerId: Int = 0
        private set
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
            val result = repository.getMediaList(
                ownerId,
                mediaType,
                0,
                32,
                nextCursor,
                1
            )
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    val vms = data.convertListToBaseVms(MaterialItemVm::class.java)
                    if (isRefreshing) {
                        view.finishRefresh()
                        if (vms.isEmpty()) {
                            // An empty first page shows a placeholder row instead of a blank list.
                            vms.add(EmptyStateItem("", R.drawable.place_holder_hd))
                        } else {
                            vms.last().run {
                                if (this is MaterialItemVm) {
                                    // The last item's cursor becomes the start point of the next
                                    // page request.
                                    nextCursor = cursor
                                }
                            }
                        }

                    } else {
                        // On the last page the cursor is left as is and loading is marked
                        // finished.
                        if (pagerInfo.isLastPage(data.list)) {
                            view.onNoMoreData()
                        } else {
                            vms.last().run {
                                if (this is MaterialItemVm) {
                                    nextCursor = cursor
                                }
                            }
                        }
                    }

                    view.onDataLoaded(vms, isRefreshing)
                }
            }

            // Failure shows an error but leaves the refresh or load-more indicator untouched.
            if (result is Result.Failure) {
                view.showError(result.message)
            }

        }
    }

    /**
     * A fresh repository drops state tied to the old filter before reloading.
     */
    fun recreateRepository() {
        repository = MediaRepository()
        reloadData()
    }

    /**
     * Both fields must be set before recreateRepository, because the reload reads them.
     */
    fun setFilter(ownerId: Int, mediaType: Int) {
        this.ownerId = ownerId
        this.mediaType = mediaType
        recreateRepository()
    }
}
