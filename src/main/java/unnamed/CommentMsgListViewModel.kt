/*
 * Loads the comment message list page by page through repository.getNotifyMsgList and hands the
 * converted rows to the view. isRefreshing decides whether a response is handled as a refresh or
 * an append. A refresh also publishes unread type-1 groups through commentItems, and shows the
 * empty state when no rows came back. startRefresh, stopRefresh and resetModel each start a load,
 * and a successful readAllRedDot does too. pagerInfo supplies the offset and is advanced after
 * each success.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.message.MessageListPageBean
import kotlinx.coroutines.launch

class CommentMsgListViewModel : BaseListViewModel<GalleryListView, MessageModel>() {
    /**
     * Set only on refresh: the unread comment group.
     */
    val commentItems = MutableLiveData<CommentMsgItem>()
    override fun stopRefresh() {
        super.stopRefresh()
        // isRefreshing is read only when the response arrives, so the state the base stopRefresh
        // leaves decides how this load is handled.
        getCommentMsgList()
    }

    override fun startRefresh() {
        super.startRefresh()
        getCommentMsgList()
    }

    fun getCommentMsgList() {

        viewModelScope.launch {
            when (val result = repository.getNotifyMsgList(pagerInfo.offset)) {
                is Result.Success -> {
                    result.data.convertListToBaseVms(CommentMsgViewItem::class.java).let {
                        if (isRefreshing) {
                            // When several unread entries have type 1, each assignment replaces
                            // the previous value, so commentItems ends up holding the last one.
                            result.data.unread.filter {
                                it.type == 1
                            }.forEach {
                                commentItems.value = CommentMsgItem().apply { bindGroupMsg(it) }
                            }
                            // The empty state is shown instead of finishRefresh, but onDataLoaded
                            // below still runs with the empty list.
                            if (it.isNullOrEmpty()) {
                                view.showEmpty("暂时没有消息", R.drawable.pic_no_dynamic)
                            } else {
                                view.finishRefresh()
                            }

                        } else if (pagerInfo.isLastPage(it)) {
                            view.onNoMoreData()
                        }
                        view.onDataLoaded(it, isRefreshing)
                    }
                    // Runs after every success, refresh included, so the next call sends whatever
                    // offset pagerInfo gives after nextPage.
                    pagerInfo.nextPage()
                }
                is Result.Failure -> {
                    val code = result.code
                    val msg = result.message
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

    fun resetModel() {
        model = MessageModel()
        startRefresh()
    }

    fun readAllRedDot(){
        viewModelScope.launch {
            // Calls the model that resetModel replaces. On success it restarts the refresh; a
            // failure only shows a toast.
            when (val result = model.getRemindReadAll()) {
                is Result.Success -> {
                    result.data

                    startRefresh()
                }
                is Result.Failure -> {
                    val code = result.code
                    val msg = result.message
                    when (code) {
                        else -> {

                            ToastUtils.show(msg)
                        }
                    }
                }
            }

        }
    }


}
