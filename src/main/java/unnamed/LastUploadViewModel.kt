/*
 * Loads the most recent uploads from the gallery repository as a cursor-paged list. The cursor
 * prePage holds the mediaId of the last item shown; a refresh resets it to 0, and each successful
 * page moves it to that page's last item, so the next load continues after it. setPage stores a
 * page number and reloads with a fresh repository.
 */
package unnamed

import com.rensanix.ringme.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LastUploadViewModel : BaseListViewModel<GalleryListView, GalleryRepository>() {

    private var page = 0
    private var prePage = 0
    override fun stopRefresh() {
        super.stopRefresh()
        loadMediaList()
    }

    override fun startRefresh() {
        prePage = 0
        super.startRefresh()
        loadMediaList()
    }

    fun loadMediaList() {
        viewModelScope.launch {
            // Each request is fixed at 32 items and media type 1; the cursor, not pagerInfo,
            // decides where the page starts.
            val resultVm = repository.getMediaLibLastUpload(page, page = 0, pageSize = 32, cursor = prePage, mediaType = 1)
            when (resultVm) {
                is Result.Success -> {
                    resultVm.data.convertListToBaseVms(GalleryVideoItemViewModel::class.java)
                        .apply {
                            if (isRefreshing) {
                                view.hideLoading()
                                if (!isNullOrEmpty()) {
                                    last().apply {
                                        if (this is GalleryVideoItemViewModel) {
                                            prePage = mediaId
                                        }
                                    }
                                } else {
                                    // An empty refresh still shows one placeholder row rather than
                                    // an empty list.
                                    add(EmptyStateItem(text = "",iconResId = R.mipmap.empty_no_upload))
                                }
                            } else {
                                resultVm.data.let {
                                    // On the last page the cursor is left where it was.
                                    if (pagerInfo.isLastPage(it.list)) {
                                        view.onNoMoreData()
                                    } else {
                                        last().apply {
                                            if (this is GalleryVideoItemViewModel) {
                                                prePage = mediaId
                                            }
                                        }
                                    }
                                }
                            }

                            view.onDataLoaded(this, isRefreshing)
                        }

                }
                is Result.Failure -> {
                    view.showError(resultVm.message)
                }
            }
        }
    }

    fun setPage(pageNumber: Int) {
        page = pageNumber
        // Any page change discards the current cursor, because reload goes through startRefresh.
        reload()
    }

    fun reload() {
        repository = GalleryRepository()
        startRefresh()
    }

    val currentPage: Int get() = page
}
