/*
 * Holds one comment for display. bindComment copies a CommentInfo into the fields and builds a
 * nested view model for each reply, and the getters feed data binding. The sender and recipient
 * objects are updated in place, so views bound to them keep the same instances. The text helpers
 * build the time string, the reply-count labels and spannables that color a user name with the app
 * theme color.
 */
package unnamed

import com.rensanix.ringme.R
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.databinding.ObservableInt

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.bean.comment.CommentInfo

class CommentItemViewModel : ListItem() {
    private var commentId = 0
    private var ieId: Int = 0
    private var createTime = 0L
    private var fromUserVm = UserProfile()
    private var toUserVm = UserProfile()
    private var content = ""
    /**
     * Defaults to 2; isOwner is true only when owner is 1.
     */
    private var owner = 2
    private var replyCount = ObservableInt(0)
    /**
     * bindComment appends to this list and never clears it.
     */
    private var replies: MutableList<CommentItemViewModel> = mutableListOf()
    private var status = 0
    private var circleStatus = 0

    override fun bind(source: BindableSource?): ListItem {
        bindComment(source)
        return this
    }

    fun bindComment(source: BindableSource?): CommentItemViewModel {
        // A null source, or a source that is not a CommentInfo, leaves every field unchanged.
        if (source == null) {
            return this
        }
        if (source is CommentInfo) {
            commentId = source.id
            // fromUser is used only when its userId is above 0, and a null fromUser counts as 0;
            // otherwise user is copied into the same object.
            fromUserVm = if ((source.fromUser?.userId ?: 0) > 0) fromUserVm.apply { updateFrom(source.fromUser) }
            else fromUserVm.apply { updateFrom(source.user) }
            // Same rule for the recipient, with targetUser as the fallback.
            toUserVm = if ((source.toUser?.userId ?: 0) > 0) toUserVm.apply { updateFrom(source.toUser) }
            else toUserVm.apply { updateFrom(source.targetUser) }
            content = source.content
            ieId = source.ieId
            // Scaled by 1000 to milliseconds, which is what getCreateTimeText passes to TimeUtils.
            createTime = source.createTime * 1000L
            owner = source.owner
            replyCount.set(source.replyNums)
            status = source.status
            circleStatus = source.circleStatus
            // Each reply gets its own view model. A null entry adds an unbound one, because
            // bindComment returns early.
            source.replys?.forEach { comment: CommentInfo? ->
                replies.add(CommentItemViewModel().bindComment(comment))
            }
        }
        return this
    }

    // The circle's comment screen reads these under its own names.
    fun commentId() = commentId
    /**
     * Returns the same commentId as commentId().
     */
    fun opinionId() = commentId
    fun author() = fromUserVm
    fun isMine() = isOwner()
    fun replyCount() = replyCount
    fun status() = status
    fun circleStatus() = circleStatus

    fun getContent(): String {
        return content
    }

    fun getFromUser(): UserProfile {
        return this.fromUserVm
    }

    fun getId(): Int {
        return commentId
    }

    fun getIeId(): Int {
        return ieId
    }

    fun getOwner(): Int {
        return owner
    }

    fun hasToUser(): Boolean {
        // A recipient counts only when its userId is above 0.
        return toUserVm.userId > 0
    }

    fun getToUser(): UserProfile {
        return this.toUserVm
    }

    fun getCreateTimeText(): String {
        return TimeUtils.millis2String(createTime, "yyyy/MM/dd HH:mm")
    }

    fun getReplyText(position: Int): String {
        // "回复 " followed by the live count, for example "回复 3".
        return "回复 " + replyCount.get()
    }

    fun getReplyCountText(): String {
        // A count of 5 gives "共5条回复".
        return "共" + replyCount.get() + "条回复"
    }

    fun isOwner(): Boolean {
        return owner == 1
    }

    fun getReplyCountObservable(): ObservableInt {
        return replyCount
    }

    fun getReplies(): MutableList<CommentItemViewModel> {
        return replies
    }

    fun getReplySpannable(): SpannableString {
        val toUserName = toUserVm.nickname
        // With a recipient nickname the text becomes "回复 name：content" and only the name is
        // colored. For the name "Ann", indexOf gives 3, so the span covers 3 to 6.
        return if (toUserName.isNotEmpty()) {
            val contentWithToUser = "回复 $toUserName：$content"
            return SpannableString(contentWithToUser).apply {
                val start = indexOf(toUserName)
                setSpan(
                    ForegroundColorSpan(ColorUtils.getColor(R.color.color_app_theme)),
                    start,
                    start + toUserName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableString(content)
        }
    }

    fun getFirstReplySpannable(): SpannableString {
        // Only the first reply is rendered, because the loop returns on its first pass and colors
        // the sender's nickname from index 0. With no replies the result is an empty string.
        for (reply in this.replies){
            val spanStart = 0
            val textWithToUser = "${reply.fromUserVm.nickname}：${reply.content}"
            return SpannableString(textWithToUser).apply {
                setSpan(
                    ForegroundColorSpan(ColorUtils.getColor(R.color.color_app_theme)),
                    spanStart,
                    spanStart + reply.fromUserVm.nickname.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return SpannableString("")
    }
}
