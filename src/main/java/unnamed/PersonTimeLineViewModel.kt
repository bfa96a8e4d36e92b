/*
 * Loads one user's dynamic feed page by page into a list view, and builds a fan-club header from
 * the user's role. setUserId has to come first: it stores the id, creates the model, loads the
 * header and starts a refresh. Every fetch goes through getDynamicData. The isRefreshingPrevious
 * flag picks the offset from either the private pager (loadMoreDynamics, 2 items) or the inherited
 * pagerInfo (refreshes, 5 items), and after a success only that pager is advanced.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.bean.PagerInfo
import kotlinx.coroutines.launch

/**
 * 个人动态列表viewmodel
 */
class PersonTimeLineViewModel : BaseListViewModel<ListUpdateView, UserDynamicModel>() {

    private var userId = 0
    private var isRefreshingPrevious = false
    var cursor = 0
    /**
     * Today's local date is formatted as yyyyMMdd and parsed into an eight-digit Int, which is
     * matched against TagItem.date below.
     */
    var dateKey: Int = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd").toInt()
    var pageSize: Int = 5
        private set

    /*粉丝团 头部，保存数据*/
    val headerLiveData = MutableLiveData<FanClubItem>()
    private val personRepo by lazy { UserModel() }
    private val pager by lazy { PagerInfo() }


    fun setUserId(id: Int) {
        userId = id
        model = UserDynamicModel()
        loadUserRole()
        startRefresh()
    }


    fun loadMoreDynamics() {
        pageSize = 2
        isRefreshing = true
        isRefreshingPrevious = true
        getDynamicData()
    }

    fun loadUserRole() {
        viewModelScope.launch {
            personRepo.getUserIdolRole(userId)
                .onSuccess {
                    val fanClub = FanClubItem()
                    fanClub.bindFanClub(it["roleHost"])
                    headerLiveData.value = fanClub
                }
        }
    }

    /**
     * On top of the base behaviour, this restores 5-item forward paging and issues another fetch
     * from pagerInfo's offset.
     */
    override fun stopRefresh() {
        super.stopRefresh()
        pageSize = 5
        isRefreshingPrevious = false
        getDynamicData()
    }

    override fun startRefresh() {
        super.startRefresh()
        pageSize = 5
        isRefreshingPrevious = false
        pager.refreshReset()
        getDynamicData()
    }

    private fun getDynamicData() {
        viewModelScope.launch {
            val offset = if (isRefreshingPrevious) pager.offset else pagerInfo.offset
            model.getUserDynamicList(
                userId,
                dateKey,
                pageSize,
                offset,
                cursor
            )
                .onSuccess {
                    // A null result returns early, so finishRefresh is not called and neither
                    // pager advances.
                    val resultData = it ?: return@onSuccess
                    view.finishRefresh()
                    val enr = resultData.convertListToBaseVms(TagItem::class.java)

                    if (!isRefreshing) {
                        //加载更多的时候，如所加载的数据集合当中没要加载的日期，则把日期的占位视图加入
                        val dateItems = enr.filter { (it as? TagItem)?.date == dateKey }
                        // When the loaded items have no TagItem for dateKey, a type-8 TagItem with
                        // that date is put at index 0. This keeps a date entry present.
                        if (dateItems.isEmpty()) {
                            val dateItem = TagItem()
                            dateItem.type = 8
                            dateItem.date = dateKey
                            enr.add(0, dateItem)
                        }
                    } else {
                        // The no-more-data signal only comes from forward paging through
                        // pagerInfo, never from the previous-page pager.
                        if (!isRefreshingPrevious && pagerInfo.isLastPage(enr)) {
                            view.onNoMoreData()
                        }
                    }

                    view.updateList(enr, !isRefreshing, isRefreshingPrevious)
                    if (isRefreshingPrevious)
                        pager.nextPage()
                    else
                        pagerInfo.nextPage()
                }
        }
    }
}
