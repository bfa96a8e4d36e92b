/*
 * Fills a comment-message row with the item's name, unread count and content. Setting item,
 * directly or via setVariable with BR.item, calls requestRebind, and executeBindings later copies
 * the three values into the text views. Nothing on the item is observed, so later edits to it show
 * only after item is set again or invalidateAll runs.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.widget.TextView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_comment_message_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the item.
 */
class ItemCommentMessageLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    private val tvName: TextView = root.findViewById(R.id.tv_name)
    private val tvUnread: TextView = root.findViewById(R.id.tv_unread)
    private val tvContent: TextView = root.findViewById(R.id.tv_content)
    var item: CommentMsgItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as CommentMsgItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // With no item the method returns early, so the texts keep their previous values.
        val item = item ?: return
        tvName.text = item.name
        // The text property takes a CharSequence, so unread is turned into its string form here.
        tvUnread.text = item.unread.toString()
        tvContent.text = item.content
    }

    /**
     * No observable is registered (field count 0), so no field change triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCommentMessageLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_comment_message_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemCommentMessageLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
