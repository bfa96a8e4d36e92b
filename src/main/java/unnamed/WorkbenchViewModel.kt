/*
 * Loads the list from repository.getMineRecordList page by page and passes the converted rows to
 * the view. isRefreshing decides whether a load is handled as a refresh or an append.
 * startRefresh, stopRefresh and resetModel each trigger loadData. pagerInfo gives the offset and
 * advances after each success.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WorkbenchViewModel : BaseListViewModel<GalleryListView, CloudCutModel>() {

    override fun stopRefresh() {
        super.stopRefresh()
        loadData()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadData()
    }

    fun resetModel() {
        model = CloudCutModel()
        startRefresh()
    }

    fun loadData() {
        viewModelScope.launch {
            when (val result =
                repository.getMineRecordList(pagerInfo.offset)) {
                is Result.Success -> {

                    result.data.convertListToBaseVms(CommentItem::class.java).let {
                        if (isRefreshing) {
                            view.finishRefresh()
                            // An empty refresh gets one EmptyStateItem with itemType 3, so
                            // onDataLoaded receives a single placeholder row instead of an empty
                            // list.
                            if (it.isNullOrEmpty()) {
                                val emptyStateItem: EmptyStateItem = EmptyStateItem()
                                emptyStateItem.itemType = 3
                                it.add(emptyStateItem as ListItem)
                            }
                        } else if (pagerInfo.isLastPage(result.data.list)) {
                            view.onNoMoreData()
                        }
                        view.onDataLoaded(it, isRefreshing)
                    }
                    pagerInfo.nextPage()
                }
                is Result.Failure -> {
                    val code = result.code
                    val msg = result.message
                    // Every failure code takes the else branch, showing the message as both an
                    // error state and a toast.
                    when (code) {
                        else -> {
                            view.showError(msg)
                            view.showToast(msg)
                        }
                    }
                }
            }
        }
    }
}
