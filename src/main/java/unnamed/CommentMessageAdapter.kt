package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Provider for the comment message row; any tap opens the comment message list.
 */
class CommentMessageAdapter : BindingItemProvider<ItemCommentMessageLayoutBinding>() {
    override fun onItemClick(helper: BaseViewHolder, view: View, data: ListItem, i: Int) {
        super.onItemClick(helper, view, data, i)
        data?.let {
            if (it is CommentMsgItem) {
                ARouter.getInstance().build("/message/comment_message_list").navigation()
            }
        }
    }

    /**
     * Type 2 must match the item type of CommentMsgItem rows in the list.
     */
    override fun getItemType(): Int {
        return 2
    }

    override fun getLayoutId(): Int {
        return R.layout.item_comment_message_layout
    }
    override fun convert(helper: BaseViewHolder, binding: ItemCommentMessageLayoutBinding, item: ListItem) {
        item?.let {
            if (it is CommentMsgItem)
                binding?.bind(it)
        }
    }

}
