package unnamed

import com.rensanix.ringme.bean.message.NotifyGroupInfo

/** One message group of the message centre: its name, unread count and latest message. */
class CommentMsgItem : ListItem() {
    var type = 0
    var name = ""
    var unread = 0
    var content = ""
    var time = ""

    /**
     * bindGroupMsg does the same work but returns the concrete CommentMsgItem type.
     */
    override fun bind(source: BindableSource?): ListItem = bindGroupMsg(source)

    fun bindGroupMsg(source: BindableSource?): CommentMsgItem {
        // A source of any other type leaves the item as it was.
        if (source is NotifyGroupInfo) {
            type = source.type
            name = source.name
            unread = source.unread
            content = source.content
            time = source.createTimeFormat
        }
        return this
    }
}
