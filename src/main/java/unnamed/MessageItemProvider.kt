package unnamed

import android.view.View
import com.rensanix.ringme.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageItemProvider: BaseMultiItemQuickAdapter<ItemReplyMsgLayoutBinding>() {
    override val layoutId: Int
        get() = R.layout.item_reply_msg_layout
    override val itemViewType: Int
        get() = 4

    init {
        // Taps on the icon would open the comment author's home page, which the app does not have.
        addChildClickViewIds(R.id.icon)
    }
    override fun bindItem(helper: BaseViewHolder, binding: ItemReplyMsgLayoutBinding, item: ListItem) {
            if (item is CommentMsgViewItem) binding.item = item
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.icon ->{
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
            // Only deleted == 0 opens the post (the event); any other value shows a deleted-message
            // toast.
            if (data.deleted == 0)  NavigationRoutes.openEventDetails(data.post.postId)
            else ToastUtils.show("消息已删除！")
        }
    }
}
