package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_reply_msg_layout.xml: the same views and variable as ItemCommentMsgLayoutBinding's layout, shown the same way. */
class ItemReplyMsgLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemCommentMsgLayoutBinding(bindingComponent, root)
