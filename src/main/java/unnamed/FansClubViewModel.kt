/*
 * Loads the fan-club list, plus the fan-club authorization info on a refresh, and reports results
 * to a GalleryListView. refresh sets pageSize and a new IdolModel and then calls startRefresh.
 * Both startRefresh and stopRefresh end in loadFanClubs, which branches on isRefreshing. A refresh
 * fetches both requests in parallel, publishes the auth info through fanClubsLiveData, stores the
 * real item count and prepends a header row. Otherwise only the next page is fetched and appended.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idol.FanClubCanAuthBean
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FansClubViewModel : BaseListViewModel<GalleryListView, IdolModel>() {
    private val fanClubsLiveData: MutableLiveData<FansClubInfo> = MutableLiveData()
    private var pageSize = 0
    private var itemCount = 0

    override fun stopRefresh() {
        super.stopRefresh()
        loadFanClubs()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadFanClubs()
    }

    private fun loadFanClubs() {
        viewModelScope.launch {
            // When not refreshing, only the list at pagerInfo.offset is fetched. The view's
            // finishRefresh is called when pagerInfo judges the page to be the last one, then the
            // items are passed on and the pager advances.
            if (!isRefreshing) {
                val clubsListAsync = model.getIdolFanClubsList(pagerInfo.offset, pageSize)
                when (clubsListAsync) {
                    is Result.Success<*> -> {
                        val result = clubsListAsync.data as ResultBaseListBean<*>
                        val list = result.getList()
                        if (list != null && pagerInfo.isLastPage(list)) {
                            view.finishRefresh()
                        }
                        view.onDataLoaded(result.convertListToBaseVms(FanClubItem::class.java),
                                isRefreshing)
                        pagerInfo.nextPage()
                    }
                    is Result.Failure -> {
                        view.showError(clubsListAsync.message)
                        view.showError(clubsListAsync.message)
                    }
                }
                return@launch
            }
            // Both requests start before either is awaited, so they run concurrently, and the code
            // continues only after both finish.
            val canAuth = async { model.getFanClubCanAuth(pageSize) }
            val clubsListAsync = async { model.getIdolFanClubsList(pagerInfo.offset, pageSize) }
            val clubsCanAuthAsync = canAuth.await()
            val clubsListAsyncData = clubsListAsync.await()
            when {
                clubsCanAuthAsync is Result.Success && clubsListAsyncData is Result.Success -> {
                    view.hideLoading()
                    FansClubInfo().apply {
                        fillFromBean(clubsCanAuthAsync.data as FanClubCanAuthBean)
                        fanClubsLiveData.value = this
                    }
                    val result = clubsListAsyncData.data
                    val items = result.convertListToBaseVms(FanClubItem::class.java)
                    val tag = ListItem()
                    // Item type 11 marks the header row that is inserted at index 0 below.
                    tag.itemType = 11
                    // The count excludes the empty-state row and the header. For example, 5 clubs
                    // give 5, and an empty list gives 0 even though one empty-state item is added.
                    val count =
                            if (items.isEmpty()) {
                                items.add(EmptyStateItem("还没有后援会入驻，快来成为第一人吧~", 2131558449))
                                0
                            } else {
                                items.size
                            }
                    setItemCount(count)
                    items.add(0, tag)
                    view.onDataLoaded(items, isRefreshing)
                    pagerInfo.nextPage()
                }
                else -> {
                    view.showError("")
                    // The list's failure message is used when auth succeeded and the list failed,
                    // and auth's message when auth failed; any other case gives an empty string.
                    val message =
                            if (clubsCanAuthAsync is Result.Success) {
                                if (clubsListAsyncData is Result.Failure) clubsListAsyncData.message else ""
                            } else if (clubsCanAuthAsync is Result.Failure) {
                                clubsCanAuthAsync.message
                            } else {
                                ""
                            }
                    view.showError(message)
                }
            }
        }
    }

    /**
     * pageSize starts at 0, so it is set here before the model is replaced and the refresh starts.
     */
    fun refresh(pageSize: Int) {
        this.pageSize = pageSize
        model = IdolModel()
        startRefresh()
    }

    fun getFanClubsLiveData(): MutableLiveData<FansClubInfo> = fanClubsLiveData

    fun getItemCount(): Int = itemCount

    fun setItemCount(value: Int) {
        itemCount = value
    }
}
