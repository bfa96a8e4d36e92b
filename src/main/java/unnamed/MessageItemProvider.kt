package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageItemProvider: BaseMultiItemQuickAdapter<ItemReplyMsgLayoutBinding>() {
    override val layoutId: Int
        get() = R.layout.item_reply_msg_layout
    override val itemViewType: Int
        get() = 4

    init {
        // Taps on the icon open the comment author's home page.
        addChildClickViewIds(R.id.icon)
    }
    override fun bindItem(helper: BaseViewHolder, binding: ItemReplyMsgLayoutBinding, item: ListItem) {
            if (item is CommentMsgViewItem) binding.setItem(item)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.icon ->{
                if (data is CommentMsgViewItem){
                    FansUtil.navigator.toUserHome(data.author.userId)
                }
            }
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        if (data is CommentMsgViewItem){
            // The item is marked read only when readStatus is 0.
            if (data.readStatus.get() == 0) data.markRead()
            // Only deleted == 0 opens the post, passing the comment and reply ids; any other value
            // shows a deleted-message toast.
            if (data.deleted == 0)  FansUtil.navigator.toPostDetail(data.post.postId,0,data.commentId,data.replyId)
            else ToastUtils.show("消息已删除！")
        }
    }
}
