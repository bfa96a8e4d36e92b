package unnamed

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Shows comment messages under view type 3, and a tap on one marks it read before opening the
 * sender's user page.
 */
class TypedItemProvider : BaseMultiItemQuickAdapter<ItemCommentMsgLayoutBinding>() {

    override val layoutId: Int
        get() = R.layout.item_comment_msg_layout

    override val itemViewType: Int
        get() = 3

    override fun bindItem(helper: BaseViewHolder, binding: ItemCommentMsgLayoutBinding, item: ListItem) {
        when (item) {
            is CommentMsgViewItem -> {
                binding.bind(item)
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is CommentMsgViewItem) {
            val msgInfo = data.getMsgInfo()
            // Read status 0 counts as unread, so only unread messages are marked; already read
            // ones are left alone.
            if (msgInfo.getReadStatus() == 0) {
                data.markRead()
            }
            NativeNavigatorManager.openUserPage(data.getUser().getUserId(), 0, 0)
        }
    }
}
