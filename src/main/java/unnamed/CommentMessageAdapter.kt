package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * Provider for the message group rows; a tap opens the received likes for the likes group (type 2)
 * and the comment message list for the others.
 */
class CommentMessageAdapter : BaseMultiItemQuickAdapter<ItemCommentMessageLayoutBinding>() {
    override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, i: Int) {
        super.onClick(helper, view, data, i)
        if (data is CommentMsgItem && data.type == 2) {
            ARouter.getInstance().build("/message/get_like_message_list").navigation()
            return
        }
        data?.let {
            if (it is CommentMsgItem) {
                ARouter.getInstance().build("/message/comment_message_list").navigation()
            }
        }
    }

    /**
     * Type 2 must match the item type of CommentMsgItem rows in the list.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_comment_message_layout
    override fun bindItem(helper: BaseViewHolder, binding: ItemCommentMessageLayoutBinding, item: ListItem) {
        item?.let {
            if (it is CommentMsgItem)
                binding.item = it
        }
    }

}
