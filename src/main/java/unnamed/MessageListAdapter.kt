package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

/** The message centre's rows: message groups (view type 2). */
class MessageListAdapter : BaseProviderMultiAdapter<ListItem>() {

    init {
        addItemProvider(CommentMessageAdapter())
    }

    /**
     * 2 must equal the type that CommentMessageAdapter reports. Every item that is not a
     * CommentMsgItem gets 0.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int = if (data[position] is CommentMsgItem) 2 else 0
}
