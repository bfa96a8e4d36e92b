/*
 * Multi-type adapter with three providers; comment items map to type 4 when they are replies,
 * otherwise 3, empty-state items to 5000, and anything else to 0.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class MessageTypeAdapter : BaseProviderMultiAdapter<ListItem>(){

    init {
        addItemProvider(TypedItemProvider())
        addItemProvider(MessageItemProvider())
        addItemProvider(ImageItemProvider())
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int {
        val item = data[position]
        return when(item) {

            is CommentMsgViewItem -> {
                if(item.isReply) 4 else 3
            }
            is EmptyStateItem -> 5000
            else -> 0
        }
    }


}
