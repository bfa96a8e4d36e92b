/*
 * Loads one idol's cards page by page, filtered by year and month, and passes them to a
 * GalleryListView. setIdolId creates the repository and then calls refresh, so it must run before
 * any load. startRefresh and stopRefresh each call loadIdolCards after the base method. Each load
 * requests the pager's current offset. On success the view receives the items; on failure it gets
 * onFailure and showError. The first non-empty page also records firstYear and lastYear.
 */
package unnamed

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class IdolCardManageViewModel : BaseListViewModel<GalleryListView, IdolCardModel>() {
    private var filterYear = 0
    private var filterMonth = 0
    private var idolId = 0
    private var firstYear = 0
    private var lastYear = 0

    /**
     * Text of the empty-state item shown when the first page has no cards.
     */
    private var emptyMessage = "Oops，这里还没有卡片哦~"

    fun getEmptyMessage(): String {
        return emptyMessage
    }

    fun setEmptyMessage(emptyMessage: String) {
        this.emptyMessage = emptyMessage
    }

    fun getFirstYear(): Int {
        return firstYear
    }

    fun setFirstYear(firstYear: Int) {
        this.firstYear = firstYear
    }

    fun getLastYear(): Int {
        return lastYear
    }

    fun setLastYear(lastYear: Int) {
        this.lastYear = lastYear
    }

    fun getFilterMonth(): Int {
        return filterMonth
    }

    fun setFilterMonth(filterMonth: Int) {
        this.filterMonth = filterMonth
    }

    fun getFilterYear(): Int {
        return filterYear
    }

    fun setFilterYear(filterYear: Int) {
        this.filterYear = filterYear
    }

    fun setIdolId(idolId:Int){
        // Every call replaces the repository with a new IdolCardModel.
        this.repository = IdolCardModel()
        this.idolId = idolId
        refresh()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadIdolCards()
    }

    override fun stopRefresh() {
        super.stopRefresh()
        loadIdolCards()
    }
    /**
     * 加载卡片管理列表
     */
    fun  loadIdolCards(){
        viewModelScope.launch {
            //请求接口
            val result = repository.getIdolCardManageList(idolId,pagerInfo.offset,filterYear,filterMonth)

            if (result is Result.Success) {
                val data = result.data
                view.showContent()
                //判断当前是第一页数据或更新数据
                if (pagerInfo.isFirstPage()) {
                    // An empty first page shows one empty-state item and returns before nextPage,
                    // so the offset does not move on.
                    if (data.getList().size == 0) {
                        val emptyItem = EmptyStateItem(emptyMessage)
                        view.onDataLoaded(mutableListOf<ListItem>(emptyItem), pagerInfo.isFirstPage())
                        return@launch
                    } else {
                        firstYear = data.firstYear
                        lastYear = data.lastYear
                    }
                } else {
                    // On later pages, pagerInfo decides whether this is the last page and tells
                    // the view, but the items are still delivered.
                    if (pagerInfo.isLastPage(data.getList())) view.onNoMoreData()
                }
                // isFirstPage is read before nextPage, so the view replaces its list on the first
                // page and appends on later ones.
                view.onDataLoaded(data.convertListToBaseVms(IdolCardViewModel::class.java), pagerInfo.isFirstPage())
                //下一页
                pagerInfo.nextPage()
            }

            // A failure leaves the offset where it was, so the next call asks for the same page
            // again.
            if (result is Result.Failure) {
                val errorCode = result.code
                val message = result.message
                view.onFailure(message)
                view.showError(message)
            }
        }
    }
}
