/*
 * Pages through notification messages of type 2, shown as CommentMsgViewItem rows. loadFirstPage
 * creates the repository and refreshes. Each successful page advances the pager and then calls
 * stopRefresh.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The likes the user received (messages of type 2), page by page.
 */
class GetLikeListViewModel : BaseListViewModel<GalleryListView, MessageModel>() {

    fun loadFirstPage() {
        repository = MessageModel()
        refresh()
    }

    override fun refresh() {
        startRefresh()
        loadMore()
    }

    fun loadMore() {
        viewModelScope.launch {
            repository.getNotifyMsgList(pagerInfo.offset, 2)
                .onSuccess {
                    val items = it.convertListToBaseVms(CommentMsgViewItem::class.java)
                    // The no-more-data signal is sent only when loading more, never on a refresh,
                    // even if the first page is short.
                    if (!isRefreshing && pagerInfo.isLastPage(items)) view.onNoMoreData()
                    view.onDataLoaded(items, isRefreshing)
                    pagerInfo.nextPage()
                    stopRefresh()
                }
                .onFailure { _, message -> view.showError(message) }
        }
    }
}
