/*
 * Drives the comment list for one idol event between the view and the repository. initialize must
 * run first: it sets the pageIndex passed to every repository call, creates the repository, and
 * observes sortOrder so that each sort change starts a refresh. Both startRefresh and stopRefresh
 * reload through loadCommentList. On refresh, loadCommentList fetches the event info and the first
 * comment page together; otherwise it appends the next page. sendComment and deleteComment report
 * their results back to the view.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idol.IdolEventInfo
import com.rensanix.ringme.bean.comment.CommentInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IdolEventCommentViewModel : BaseListViewModel<MediaListView, IdolEventModel>() {
    /**
     * Sent with each new comment; deleteComment resets it to 0.
     */
    var parentId: Int = 0
    val sortOrder: MutableLiveData<String> = MutableLiveData("asc")
    private var pageIndex = 0
    val commentText: MutableLiveData<String> = MutableLiveData("") // 评论文本
    /**
     * Receives the event bound from the refresh response, and is set only when both refresh
     * requests succeed.
     */
    val resultLiveData: MutableLiveData<IdolEventInfoVm> = MutableLiveData<IdolEventInfoVm>()

    override fun stopRefresh() {
        super.stopRefresh()
        loadCommentList()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadCommentList()
    }

    fun initialize(pageIndex: Int) {
        this.pageIndex = pageIndex
        repository = IdolEventModel()
        // observeForever delivers the current "asc" value immediately, so the first refresh starts
        // here without an explicit call; nothing here removes the observer.
        sortOrder.observeForever {
            startRefresh()
        }
    }

    fun loadCommentList() {
        viewModelScope.launch {
            // When isRefreshing is false, only the page at pagerInfo.offset is fetched, using the
            // current sort order.
            val result = if (!isRefreshing) repository.getIdolEventCommentList(pageIndex, pagerInfo.offset, sortOrder.value!!)
            else async {
                repository.getIdolEventInfo(pageIndex)
            }.let { eventInfoAsync ->
                val commentAsync = async {
                    repository.getIdolEventCommentList(pageIndex, pagerInfo.offset, sortOrder.value!!)
                }
                val eventInfo = eventInfoAsync.await()
                val commentResult = commentAsync.await()
                // A failure in either request aborts the whole refresh, and the existing view data
                // is cleared only on success.
                if (eventInfo is Result.Success && commentResult is Result.Success) {
                    view.clearData()
                    resultLiveData.value = IdolEventInfoVm().apply {
                        bindEvent((eventInfo.data as Map<*, *>?)?.get("event") as IdolEventInfo?)
                    }
                    view.onDataLoaded(
                        (commentResult.data as ResultBaseListBean).convertListToBaseVms(
                            CommentItemViewModel::class.java
                        ), isRefreshing
                    )
                    pagerInfo.nextPage()
                } else {
                    view.onFailure("网络异常，操作失败！")
                }
                // Leaves the coroutine so the paging branch below never handles a refresh result.
                return@launch
            }

            when (result) {
                is Result.Success -> {
                    val it = result.data as ResultBaseListBean
                    if (pagerInfo.isLastPage(it.getList())) {
                        view.onNoMoreData()
                    }
                    view.onDataLoaded(it.convertListToBaseVms(CommentItemViewModel::class.java), isRefreshing)
                    pagerInfo.nextPage()
                }

                is Result.Failure -> {
                    view.showError(result.message)
                }
            }
        }
    }

    /**发送评论
     */
    fun sendComment() {
        commentText.value?.let {
            // Empty input is ignored silently, while whitespace-only input is rejected with a
            // toast below.
            if (it.isEmpty()) return@let // 直接返回，不传值
            val content = it.trim()
            if (content.isEmpty()) {
                ToastUtils.show("请填写评论内容！")
                return@let
            }
            viewModelScope.launch {
                val result = repository.sendEventComment(
                    pageIndex,
                    commentText.value ?: "",
                    parentId
                )
                when (result) {
                    is Result.Success -> {
                        val it = result.data as Map<*, *>
                        // On success the input is cleared and the returned opinion is shown as one
                        // new item.
                        commentText.value = ""
                        view.showData(CommentItemViewModel().apply { bind(it["opinion"] as CommentInfo?) })
                        ToastUtils.show("发送成功")
                    }

                    is Result.Failure -> {
                        ToastUtils.show(result.message)
                    }
                }
            }
        }
    }

    fun deleteComment(id: Int) {
        viewModelScope.launch {
            val result = repository.deleteIdolEventComment(id)
            when (result) {
                is Result.Success -> {
                    // A successful delete also clears the draft text and the reply target.
                    commentText.value = ""
                    parentId = 0
                    view.onCommentDeleted(id)
                    ToastUtils.show("删除成功")
                }

                is Result.Failure -> {
                    ToastUtils.show(result.message)
                }
            }
        }
    }
}
