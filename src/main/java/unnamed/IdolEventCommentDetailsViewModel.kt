/*
 * Loads one event comment with its replies, lets the user reply to it or to one of its replies,
 * and deletes comments; each request runs in viewModelScope and reports to the view. setEventId
 * must be called first: it stores the id, creates the repository and refreshes, and startRefresh
 * then runs getCommentList. The loaded top comment is kept in comments, and sendComment reads its
 * event id and id from there. commentText backs the input box and is emptied after a successful
 * send or delete.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.idol.IdolCommentDetailsBean
import com.rensanix.ringme.bean.comment.CommentInfo
import kotlinx.coroutines.launch

class IdolEventCommentDetailsViewModel : BaseListViewModel<MediaListView, IdolEventModel>() {

    private var eventId = 0
    /**
     * Id of the reply being answered; 0 or less means the reply goes to the loaded comment. Only a
     * successful delete resets it.
     */
    var replyToId = 0
    var comments = MutableLiveData<CommentItemViewModel>()

    override fun startRefresh() {
        super.startRefresh()
        getCommentList()
    }

    fun delComment(commentId: Int) {
        viewModelScope.launch {
            val response = repository.deleteIdolEventComment(commentId)
            if (response is Result.Success) {
                commentText.setValue("")
                replyToId = 0
                // 删除成功以后，删除列表项
                view.onCommentDeleted(commentId)
                ToastUtils.show("删除成功")
            }
            if (response is Result.Failure) {
                ToastUtils.show(response.message)
            }
        }
    }

    fun getCommentList() {
        viewModelScope.launch {
            val response = repository.getIdolEventCommentInfo(eventId)
            if (response is Result.Success) {
                // The data is asserted non-null, so a Success carrying null data throws here.
                val result: IdolCommentDetailsBean = response.data!!
                // Old rows are cleared before the new list is loaded, so a refresh does not
                // duplicate them.
                view.clearData()
                val comment = CommentItemViewModel().apply {
                    bind(result.info)
                }
                comments.value = comment
                view.onDataLoaded(result.convertListToBaseVms(CommentItemViewModel::class.java), isRefreshing)
            }
            if (response is Result.Failure) {
                ToastUtils.show(response.message)
                view.showError(response.message)
            }
        }
    }

    fun setEventId(eventId: Int) {
        this.eventId = eventId
        repository = IdolEventModel()
        refresh()
    }

    val commentText = MutableLiveData<String>("")

    fun sendComment() {
        val text = commentText.value
        // Empty input returns silently; whitespace-only input such as "  " trims to "", shows a
        // toast and returns.
        if (text.isNullOrEmpty()) {
            return
        }
        if (text.trim().isEmpty().also {
            if (it) {
                ToastUtils.show("请填写评论内容！")
            }
        }) {
            return
        }

        viewModelScope.launch {
            // The comment goes to the loaded comment's event, replying to the tapped reply or else
            // to the loaded comment; both fall back to 0 until a load succeeds.
            val eventId = comments.value?.getIeId() ?: 0
            val content = commentText.value ?: ""
            val response = repository.sendEventComment(
                eventId,
                content,
                replyToId.takeIf { it > 0 } ?: comments.value?.getId()
            )
            if (response is Result.Success) {
                val result: Map<String, Any> = response.data!!
                commentText.value = ""
                val comment = CommentItemViewModel().apply {
                    // The new comment is read from the "opinion" entry of the response map; a
                    // missing entry binds null.
                    bind(result["opinion"] as CommentInfo?)
                }
                view.showData(comment)
                ToastUtils.show("发送成功")
            }
            if (response is Result.Failure) {
                ToastUtils.show(response.message)
            }
        }
    }

}
