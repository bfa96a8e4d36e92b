/*
 * Loads a template's detail list in pages for a paging view. startRefresh, refresh and stopRefresh
 * each set loadingPrevious, and refresh also clears isRefreshing, before calling loadData. Those
 * two flags choose the request counts and how the reply is handled. hasMore gates the
 * loadingPrevious loads from refresh, and autoLoad gates the loads from stopRefresh. init has to
 * run first so that both models exist.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateVideoPlayViewModel : BaseListViewModel<PagingView, CloudCutModel>() {

    var templateId = 0
    private var limit = 0
    private var loadingPrevious = false
    private var isRequesting = false
    private var hasMore = true
    private var autoLoad = true

    // 选人
    private var pickIdolRepo: IdolModel? = null
    val pickIdolList = mutableListOf<IdolDetailInfoVm>()


    fun getUserPickIdolList() {
        viewModelScope.launch {
            val rs = pickIdolRepo?.getUserPickIdolList()
            if (rs is Result.Success) {
                val bean = rs.data
                pickIdolList.clear()
                withContext(Dispatchers.Main) {
                    pickIdolList.addAll(bean.convertListToVms(IdolDetailInfoVm::class.java))
                }
            }

            if (rs is Result.Failure) {
                val code = rs.code
                val msg = rs.message
            }
        }
    }


    fun init(id: Int, limit: Int) {
        templateId = id
        this.limit = limit
        // A limit of 10 or less, such as 8, turns hasMore off, so refresh never sends a request.
        if (limit <= 10) {
            hasMore = false
        }
        // 模板列表数据
        model = CloudCutModel()
        // 选人model
        pickIdolRepo = IdolModel()
        startRefresh()

    }

    fun loadData() {
        // Calls made while a request is in flight are dropped, not queued. Both result branches
        // clear the flag.
        if (isRequesting) return
        isRequesting = true
        viewModelScope.launch {
            val rs = model.getTemplateDetailsList(templateId, computeAfterCount(), computeBeforeCount())
            when (rs) {
                is Result.Success -> {
                    val bean = rs.data
                    isRequesting = false
                    view.finishRefresh()
                    when {
                        isRefreshing -> {
                            // A null list skips showEmpty but counts as size 0 in the check below,
                            // so it still ends paging. A first page of 4 items clears both hasMore
                            // and autoLoad.
                            if (bean.list?.size == 0) {
                                view.showEmpty()
                            } else if ((bean.list?.size ?: 0) < 10) {
                                hasMore = false
                                autoLoad = false
                            }
                        }
                        pagerInfo.isLastPage(bean.list) -> {
                            // 无数据
                            if (loadingPrevious) {
                                hasMore = false
                            } else {
                                autoLoad = false
                            }
                        }
                        loadingPrevious -> {
                            // Keeps only the entries before currentIdx, so currentIdx 3 cuts the
                            // list to indices 0 to 2. An index of 0 or less ends loadingPrevious
                            // loads instead.
                            if (bean.currentIdx > 0) {
                                bean.list = bean.list?.subList(0, bean.currentIdx)
                            } else {
                                hasMore = false
                            }
                        }
                    }

                    // The current index is passed only while isRefreshing is set, and every other
                    // load passes 0.
                    view.updateList(
                        bean.convertListToBaseVms(TemplateItemViewModel::class.java),
                        isRefreshing,
                        loadingPrevious,
                        if (isRefreshing) {
                            bean.currentIdx
                        } else {
                            0
                        }
                    )
                }
                is Result.Failure -> {
                    val code = rs.code
                    isRequesting = false
                    view.showError(rs.message)
                }
            }
        }
    }

    override fun refresh() {
        // Prepares a loadingPrevious request, which is skipped once hasMore is false.
        isRefreshing = false
        loadingPrevious = true
        if (hasMore) {
            loadData()
        }
    }

    override fun startRefresh() {
        super.startRefresh()
        loadingPrevious = false
        loadData()
        getUserPickIdolList()
    }

    override fun stopRefresh() {
        super.stopRefresh()
        loadingPrevious = false
        // A non-previous load that is skipped once autoLoad is false.
        if (autoLoad) {
            loadData()
        }
    }

    /**
     * Sent as the third request argument. It is 10 when isRefreshing is set, 0 when only
     * loadingPrevious is set, as refresh leaves it, and 10 when both flags are false.
     */
    private fun computeBeforeCount(): Int {
        return if ((!isRefreshing && !loadingPrevious) || isRefreshing) {
            10
        } else {
            0
        }
    }

    /**
     * Sent as the second request argument. It is 10 when isRefreshing or loadingPrevious is set,
     * so refresh gets 10, and 0 when both flags are false.
     */
    private fun computeAfterCount(): Int {
        return if (isRefreshing || loadingPrevious) {
            10
        } else {
            0
        }
    }
}
