/*
 * Holds the comment shown and the reply being typed for a circle comment page, reporting to a
 * CircleDetailsView. loadDetails stores the comment id and a CircleModel, then refresh fetches the
 * comment and its replies. sendComment posts content to the reply target and clears the input, and
 * deleteComment removes a comment by id. Each call runs in viewModelScope and reports success or
 * failure to the view or a toast.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.comment.CommentInfo
import kotlinx.coroutines.launch

/**
 * A circle comment and its replies: reply to it or to one of its replies, delete one's own.
 */
class CommentDetailsViewModel : BaseListViewModel<CircleDetailsView, CircleModel>() {
    private var opinionId = 0
    /**
     * 0 means no reply target; any positive id takes the reply.
     */
    private var replyCommentId = 0
    private val commentInfo = MutableLiveData<CommentItemViewModel>()
    private val content = MutableLiveData("")

    fun commentInfo() = commentInfo

    /** The reply being written (the input, two-way). */
    fun content() = content

    fun replyCommentId() = replyCommentId

    fun setReplyCommentId(id: Int) {
        replyCommentId = id
    }

    /** Shows the comment: fetches it (refresh fetches it again). */
    fun loadDetails(opinionId: Int, circleId: Int) {
        this.opinionId = opinionId
        repository = CircleModel()
        refresh()
    }

    override fun refresh() {
        startRefresh()
        viewModelScope.launch {
            repository.getCommentInfo(opinionId).onSuccess {
                commentInfo.value = CommentItemViewModel().bindComment(it.info)
                view.onCommentsLoaded(it.convertListToBaseVms(CommentItemViewModel::class.java), isRefreshing)
            }.onFailure { _, message -> view.showFailure(message) }
        }
    }

    fun sendComment() {
        // A null input counts as empty; text made only of spaces is refused with a toast.
        val text = content.value ?: ""
        if (text.isBlank()) {
            ToastUtils.show("请填写评论内容！")
            return
        }
        viewModelScope.launch {
            // A plain send replies to the shown comment.
            repository.sendComment(replyCommentId.takeIf { it > 0 } ?: opinionId, text).onSuccess {
                // Only a success clears the input, so after a failure the text stays for another
                // try.
                content.value = ""
                view.onCommentSent(CommentItemViewModel().bindComment(it["opinion"]))
            }.onFailure { _, message -> ToastUtils.show(message) }
        }
    }

    fun deleteComment(commentId: Int) {
        viewModelScope.launch {
            repository.deleteComment(commentId).onSuccess {
                view.onCommentDeleted(commentId)
                ToastUtils.show("删除成功")
            }.onFailure { _, message -> ToastUtils.show(message) }
        }
    }
}
