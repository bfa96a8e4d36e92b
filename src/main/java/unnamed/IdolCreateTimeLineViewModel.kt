/*
 * Loads idol event timeline pages into a gallery list view and shares selected events. Each load,
 * whether started by setPageSize or startRefresh or run after stopRefresh, asks for pageSize items
 * at the pager's offset, passes them to the view and advances the pager. addIdolEventShare records
 * a share with the server and shares to the timeline only after that succeeds.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.R
import kotlinx.coroutines.launch

class IdolCreateTimeLineViewModel : BaseListViewModel<GalleryListView, IdolEventModel>() {
    private var pageSize = 0

    override fun stopRefresh() {
        super.stopRefresh()
        getIdolEventDateList()
    }

    override fun startRefresh() {
        super.startRefresh()
        getIdolEventDateList()
    }

    fun getIdolEventDateList() {
        viewModelScope.launch {
            repository.getIdolEventDateList(pageSize, pagerInfo.offset)
                .onSuccess { data ->
                    view.hideLoading()
                    // On a refresh, an empty page shows the empty state. On later pages, a
                    // last-page check signals the end instead. In both cases the data is still
                    // delivered and the pager still advances.
                    if (isRefreshing) {
                        if (data.getList().isEmpty()) {
                            view.showEmpty("暂无明星动态", R.drawable.ic_data_empty)
                        }
                    } else if (pagerInfo.isLastPage(data.getList())) {
                        view.onNoMoreData()
                    }
                    view.onDataLoaded(data.convertListToBaseVms(IdolCardViewModel::class.java), isRefreshing)
                    pagerInfo.nextPage()
                }.onFailure { _, message ->
                    view.showError(message)
                    view.showToast(message)
                }
        }
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
        // A fresh model replaces the old one before the first page loads.
        model = IdolEventModel()
        startRefresh()
    }

    fun addIdolEventShare(cardId: Int, name: String, desc: String, ieIds: List<Int>, dynamicIds: List<Int>) {
        model = IdolEventModel()
        viewModelScope.launch {
            // The share id is made before the request; the share goes to WeChat once the server
            // has recorded it.
            val shareId = AppUpdateHelper.createShareOutId(cardId, name)
            val result = model.giveIdolEventShare(
                shareId, cardId,
                name,
                desc,
                ieIds,
                dynamicIds
            )
            result.onSuccess {
                AppUpdateHelper.shareTimeLine(cardId, shareId, name, desc)
            }.onFailure { _, message ->
                ToastUtils.show(message)
            }

        }
    }


}
