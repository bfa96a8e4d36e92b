/*
 * Loads an idol's event list in pages and, on refresh, also fetches the idol's card info.
 * setIdolId swaps in a fresh repository, stores the id and calls refresh; startRefresh and
 * stopRefresh each end in loadData. A load-more fetches one page at pagerInfo.offset, then either
 * signals no more data or appends the rows, and advances the pager. A refresh runs the card and
 * event requests concurrently and, only if both succeed, publishes the card through items and
 * delivers the event rows; otherwise it shows one generic error.
 */
package unnamed

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.idolCard.IdolCardInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.rensanix.ringme.R

class IdolEventListViewModel :
    BaseListViewModel<GalleryListView, IdolEventModel>() {
    private var idolId: Int = 0

    override fun stopRefresh() {
        super.stopRefresh()
        loadData()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadData()
    }

    private val service by lazy { IdolCardModel() }

    /**
     * Holds the header card built on each successful refresh; the event rows go through the view
     * instead.
     */
    val items = MutableLiveData<IdolCardViewModel>()

    fun setIdolId(idolId: Int) {
        repository = IdolEventModel()
        this.idolId = idolId
        refresh()
    }

    fun loadData() {
        viewModelScope.launch {
            if (!isRefreshing) {
                val result =
                    repository.getIdolEventList(idolId,pagerInfo.offset)
                when (result) {
                    is Result.Success -> {
                        val data = result.data
                        if (pagerInfo.isLastPage(data!!.getList())) {
                            view.onNoMoreData()
                        } else {
                            // Rows are appended only when the page is not the last one; a last
                            // page delivers no rows.
                            view.onDataLoaded(
                                data.convertListToBaseVms(IdolEventInfoVm::class.java),
                                isRefreshing
                            )
                        }
                        // The offset advances after every successful load-more, including a last
                        // page.
                        pagerInfo.nextPage()
                    }
                    else -> {}
                }

                if (result is Result.Failure) {
                    view.showError(result.message)
                }
            } else {
                // Both requests start before either is awaited, so they overlap instead of running
                // one after the other.
                val cardInfoDefer = async { service.getIdolCardInfo(idolId) }
                val eventListDefer = async { repository.getIdolEventList(idolId, pagerInfo.offset) }
                val cardResult = cardInfoDefer.await()
                val eventListResult = eventListDefer.await()
                if (cardResult is Result.Success && eventListResult is Result.Success) {
                    view.finishRefresh()

                    val cardItem = IdolCardViewModel()
                    // Binds the entry stored under the key "card", or null when the card data is
                    // null.
                    cardItem.bind(cardResult.data.let {
                        (it as ArrayMap<String, IdolCardInfo>?)?.get("card")
                    })
                    items.value = cardItem

                    var vms = eventListResult.data?.convertListToBaseVms(IdolEventInfoVm::class.java)
                    // A null or empty event list becomes a single placeholder row carrying a
                    // prompt message.
                    if (vms.isNullOrEmpty()) {
                        vms = vms ?: mutableListOf()
                        vms.add(EmptyStateItem("今天竟然还无事发生吗？快去新建事件吧~", R.drawable.place_holder))
                    }
                    view.onDataLoaded(vms, isRefreshing)
                    // Advancing after the first page makes the next load-more request the
                    // following offset.
                    pagerInfo.nextPage()
                } else {
                    // A failure of either request, or of both, shows this fixed message, and
                    // finishRefresh is not called.
                    view.showError("网络异常，操作失败！")
                }
            }
        }
    }

}
