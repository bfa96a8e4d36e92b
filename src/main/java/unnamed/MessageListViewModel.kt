/*
 * Loads message-group rows page by page from MessageModel into a GalleryListView. init must run
 * before refresh or loadMore, because both of them read repository.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The message centre: one row per message group (latest message and unread count of each type).
 */
class MessageListViewModel : BaseListViewModel<GalleryListView, MessageModel>() {

    fun init() {
        repository = MessageModel()
    }

    override fun refresh() {
        // Marks this load as a refresh, so loadMore replaces the shown rows instead of appending
        // to them.
        startRefresh()
        loadMore()
    }

    fun loadMore() {
        viewModelScope.launch {
            when (val result = repository.getNotifyGroupList(pagerInfo.offset)) {
                is Result.Success -> {
                    val items = result.data.convertListToBaseVms(CommentMsgItem::class.java)
                    if (isRefreshing) view.finishRefresh()
                    view.onDataLoaded(items, isRefreshing)
                    // The page advances only on success; a failure leaves the offset unchanged, so
                    // the next loadMore asks for the same page.
                    pagerInfo.nextPage()
                    stopRefresh()
                }
                is Result.Failure -> view.showError(result.message)
            }
        }
    }
}
