/*
 * Loads the days with dynamics for one idol, page by page. setIdolId must come first, since it
 * also creates the repository. reloadData and loadMore set the refresh flag and share load, which
 * flattens each month's dates into one IdolCardViewModel per date and hands them to the view.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The timeline maker's personal tab: the days (newest first) with dynamics about the idol, a row
 * each, paged by month.
 */
class TimelineViewModel : BaseListViewModel<GalleryListView, UserDynamicModel>() {

    private var idolId = 0

    fun setIdolId(id: Int) {
        idolId = id
        repository = UserDynamicModel()
    }

    fun reloadData() {
        startRefresh()
        load()
    }

    fun loadMore() {
        stopRefresh()
        load()
    }

    private fun load() {
        viewModelScope.launch {
            repository.getDynamicDateList(idolId, pagerInfo.offset)
                .onSuccess { months ->
                    val days = months.orEmpty().values.flatten().map { IdolCardViewModel().apply { date = it } }
                    // Only an empty load-more page reports no more data; an empty refresh just
                    // delivers an empty list.
                    if (!isRefreshing && days.isEmpty()) view.onNoMoreData()
                    view.onDataLoaded(days, isRefreshing)
                    // The pager advances only on success, so after a failure the same offset is
                    // requested again.
                    pagerInfo.nextPage()
                }
                .onFailure { _, message -> view.showError(message) }
        }
    }
}
