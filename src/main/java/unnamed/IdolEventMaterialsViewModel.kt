/*
 * Loads one event's materials, either images or videos, into a paged gallery list view. init sets
 * the repository, event id and media flag, then starts a refresh; startRefresh and stopRefresh
 * each run the base logic and then load a page. Each load reads the shared pagerInfo offset,
 * reports empty or last-page states to the view, delivers the items and advances the pager.
 */
package unnamed

import com.rensanix.ringme.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class IdolEventMaterialsViewModel: BaseListViewModel<GalleryListView, IdolEventModel>() {

    private var eventId = 0
    /**
     * Selects the media kind: true requests type 1 with 1000 per page and marks items with type 6;
     * false requests type 2 with 10 per page and marks them with type 7.
     */
    private var refreshing = true // true: 图片, false: 视频

    override fun stopRefresh() {
        super.stopRefresh()
        loadMaterials()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadMaterials()
    }

    private fun loadMaterials() {
        viewModelScope.launch {
            val materialType = if (refreshing) 1 else 2
            val resultVm = repository.getIdolEventMaterials(eventId, pagerInfo.offset, materialType, if (refreshing) 1000 else 10)
            when (resultVm) {
                is Result.Success -> {
                    resultVm.data.apply {
                        view.hideLoading()
                        if (isRefreshing) {
                            if (getList().size == 0) {
                                view.showEmpty(if (refreshing)"上传一张图片，记录从现在开始~" else "上传一个视频，记录从现在开始~", R.mipmap.empty_no_material)
                            }
                        } else {
                            if (pagerInfo.isLastPage(getList())) {
                                view.onNoMoreData()
                            }
                        }
                        val itemType = if (refreshing) 6 else 7
                        view.onDataLoaded(resultVm.data.convertListToBaseVms(
                            EventMaterialItem::class.java
                        ).onEach { it.itemType = itemType },isRefreshing)
                        pagerInfo.nextPage()
                    }
                }
                is Result.Failure -> {
                    view.showError(resultVm.message)
                }
            }
        }
    }

    fun init(eventId: Int,refreshing: Boolean) {
        repository = IdolEventModel()
        this.eventId = eventId
        this.refreshing = refreshing
        if (refreshing) pagerInfo.limit = 1000
        startRefresh()
    }
}
