/*
 * Loads a gallery's event list page by page and turns each returned date string into an
 * IdolCardViewModel for the list view. initialize must run first: it stores the gallery id, sets a
 * page size of 20, and subscribes to searchKeyword, and that subscription triggers the first load.
 * Every fetch sends the current gallery id, page offset, keyword and year filter. A successful
 * fetch delivers its items and then advances the pager, so the offset only moves forward after a
 * page has loaded.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.launch

/**
 * 相簿事件列表
 */
class GallerySelEventViewModel : BaseListViewModel<GalleryListView, GalleryRepository>() {

    private var galleryId: Int = 0 //相簿Id
    private var yearFilter: Int = 0

    val searchKeyword: MutableLiveData<String> = MutableLiveData("")  //关键字

    override fun stopRefresh() {
        super.stopRefresh()
        getEventList()
    }

    override fun startRefresh() {
        super.startRefresh()
        getEventList()

    }

    fun getEventList() {
        viewModelScope.launch {
            when (
                val result = repository.getEventList(galleryId, pagerInfo.offset, searchKeyword.value ?: "", yearFilter)
            ) {
                is Result.Success -> {
                    view.hideLoading()
                    // A response with no "list" key is handled as an empty page.
                    val data = result.data["list"] ?: listOf()
                    val items = mutableListOf<ListItem>()
                    // A refresh that comes back empty shows a single empty-state item naming the
                    // keyword. On later pages, reaching the last page only signals no more data,
                    // and any rows that did arrive are still added.
                    if (isRefreshing) {
                        if (data.isEmpty()) {
                            items.add(
                                EmptyStateItem("没有找到「${searchKeyword.value}」相关内容", 2131558409)
                            )
                        }
                    } else if (pagerInfo.isLastPage(data)) {
                        view.onNoMoreData()
                    }
                    data.forEach {
                        val model = IdolCardViewModel().apply {
                            tag = it
                            keyword = searchKeyword.value.toString()
                            // Reformats the yyyy-MM-dd tag without dashes as an eight-digit int,
                            // so the result can be compared as a number.
                            date = TimeUtils.millis2String(
                                TimeUtils.string2Millis(it, "yyyy-MM-dd"),
                                "yyyyMMdd"
                            ).toInt()
                        }
                        items.add(model)
                    }
                    view.onDataLoaded(items, isRefreshing)
                    pagerInfo.nextPage()
                }
                is Result.Failure -> {
                    // The pager is not advanced on failure, so a retry asks for the same offset.
                    view.showToast(result.message)
                    view.showError(result.message)
                }
            }
        }

    }

    fun getYearFilter(): Int = yearFilter


    fun initialize(id: Int) {
        galleryId = id
        model = GalleryRepository()
        pagerInfo.limit = 20

        // observeForever fires at once with the current value and again on every keyword change,
        // so each search reloads from the first page; it is never removed.
        // That first call is the first page's load.
        searchKeyword.observeForever { refresh() }
    }

    /**
     * Changing the year does not reload the list. The new value is only used by the next fetch or
     * refresh.
     */
    fun setYearFilter(year:Int){
        yearFilter = year
    }

}
