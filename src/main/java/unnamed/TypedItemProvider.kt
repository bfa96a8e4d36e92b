package unnamed

import android.view.View
import com.rensanix.ringme.R

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Shows comment messages under view type 3, and a tap on one marks it read (the app has no user
 * page to open).
 */
class TypedItemProvider : BaseMultiItemQuickAdapter<ItemCommentMsgLayoutBinding>() {

    override val layoutId: Int
        get() = R.layout.item_comment_msg_layout

    override val itemViewType: Int
        get() = 3

    override fun bindItem(helper: BaseViewHolder, binding: ItemCommentMsgLayoutBinding, item: ListItem) {
        when (item) {
            is CommentMsgViewItem -> {
                binding.item = item
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is CommentMsgViewItem) {
                        // Read status 0 counts as unread, so only unread messages are marked; already read
            // ones are left alone.
            if (data.readStatus.get() == 0) {
                data.markRead()
            }
        }
    }
}
