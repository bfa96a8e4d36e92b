/*
 * Holds one comment or reply message for the message list, copied from a MessageInfo by bind.
 */
package unnamed

import androidx.databinding.ObservableInt
import com.rensanix.ringme.bean.message.MessageInfo
import com.rensanix.ringme.bean.message.MessagePostInfo
import com.rensanix.ringme.bean.user.UserInfo

/** One comment or reply message (readStatus 0 = unread). */
class CommentMsgViewItem : ListItem() {
    var content = ""
    var time = ""
    /**
     * Observable, so a bound row redraws when markRead sets it to 1.
     */
    val readStatus = ObservableInt(0)
    var deleted = 0
    var author = UserInfo(0, "", "")
    var post = MessagePostInfo(0, "", "")
    var commentId = 0
    var replyId = 0

    /**
     * A non-zero replyId marks the message as a reply rather than a comment.
     */
    val isReply: Boolean
        get() = replyId != 0

    /** Shown as read at once; the server marks messages read through "read all". */
    fun markRead() = readStatus.set(1)

    override fun bind(source: BindableSource?): ListItem {
        // Any other source leaves the defaults in place; this item is returned either way.
        if (source is MessageInfo) {
            content = source.content
            time = source.createTimeFormat
            readStatus.set(source.readStatus)
            deleted = source.deleted
            author = source.author
            post = source.post
            commentId = source.commentId
            replyId = source.replyId
        }
        return this
    }
}
