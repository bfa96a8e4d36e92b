/*
 * Loads the gallery list page by page for the current tab and hands the item view models to the
 * view. Starting or stopping a refresh both trigger a load. Changing tab swaps in a new repository
 * and then refreshes.
 */
package unnamed

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MyGalleryListViewModel :
    BaseListViewModel<GalleryListView, GalleryRepository>() {
    val selectedCount: ObservableInt = ObservableInt(0)
    var tabType: Int = 1
    val totalCountLive = MutableLiveData(0)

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
            // The current selectedCount is sent with the tab and page offset.
            when (val result = repository.getMyGalleryList(tabType, pagerInfo.offset, selectedCount.get())) {
                is Result.Success -> {
                    val responseData = result.data!!
                    val vms = responseData.convertListToBaseVms(GalleryItemVm::class.java)
                    if (isRefreshing) {
                        view.finishRefresh()
                        // The total is set only on refresh, and a null total becomes 0.
                        totalCountLive.value = responseData.total ?: 0
                        if (vms.isEmpty()) {
                            // An empty first page shows a single EmptyStateItem, not a blank list.
                            vms.add(EmptyStateItem())
                        }
                    } else {
                        if (pagerInfo.isLastPage(responseData.getList())) {
                            view.onNoMoreData()
                        }
                    }
                    view.onDataLoaded(vms, isRefreshing)
                    // The page advances only after success, so a failure keeps the same offset for
                    // a retry.
                    pagerInfo.nextPage()
                }
                is Result.Failure -> {
                    val msg = result.message
                    view.showError(msg)
                }
            }
        }
    }

    fun changeTabType(tabType: Int = 1) {
        this.tabType = tabType
        this.repository = GalleryRepository()
        startRefresh()
    }
}
