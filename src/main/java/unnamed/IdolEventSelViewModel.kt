/*
 * Pages through published entries for one event: resetForEvent picks the event and refreshes, and
 * both refresh hooks call loadMaterials, which fetches the page at the pager offset and hands it
 * to the view.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class IdolEventSelViewModel : BaseListViewModel<GalleryListView, IdolEventModel>() {
    /**
     * Stays 0 until resetForEvent is called.
     */
    private var eventId = 0

    override fun startRefresh() {
        super.startRefresh()
        loadMaterials()
    }

    override fun stopRefresh() {
        super.stopRefresh()
        loadMaterials()
    }


    fun loadMaterials() {
        viewModelScope.launch {
            val result = repository.getIdolEventPublishedList(eventId, pagerInfo.offset)
            if (result is Result.Success){
                val resp = result.data
                view.hideLoading()
                val data: MutableList<ListItem> = resp!!.convertListToBaseVms(IdolEventInfoVm::class.java)
                // A refresh with no results gives the list the type 9 item followed by the
                // empty-state item, because both are inserted at index 0.
                if (isRefreshing) {
                    if (data.size == 0) {
                        data.add(0, EmptyStateItem("今天竟然还无事发生吗？快去新建事件吧~", 2131558405))
                    }
                    // an item of type 9 always leads the first page
                    data.add(0, ListItem().apply { itemType = 9 })
                } else {
                    if (pagerInfo.isLastPage(data)) {
                        view.onNoMoreData()
                    }
                }
                view.onDataLoaded(data,isRefreshing)
                // The pager only advances after a successful load, so a failed page is requested
                // again at the same offset.
                pagerInfo.nextPage()
            }

            if (result is Result.Failure){
                val code = result.code
                val msg = result.message
                code.toInt()
                view.showError(msg)
            }
        }



    }


    fun resetForEvent(evId: Int) {
        this.eventId = evId
        this.repository = IdolEventModel()
        refresh()
    }
}
