/*
 * Fills a comment row with the author's nickname, the comment content and its time text. Assigning
 * item, directly or through setVariable with BR.item, schedules a rebind, and executeBindings then
 * copies the three values. The class is open, so a subclass inherits these bindings together with
 * the private views.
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
 * Binding of layout/item_comment_msg_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the item.
 */
open class ItemCommentMsgLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    private val tvNickname: TextView = root.findViewById(R.id.tv_nickname)
    private val tvContent: TextView = root.findViewById(R.id.tv_content)
    private val tvTime: TextView = root.findViewById(R.id.tv_time)
    var item: CommentMsgViewItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as CommentMsgViewItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item returns early and leaves the last texts in place, which matters for recycled
        // rows.
        val item = item ?: return
        tvNickname.text = item.author.nickname
        tvContent.text = item.content
        tvTime.text = item.time
    }

    /**
     * Returns false because no observable is registered, so item edits show only after item is
     * reassigned or invalidateAll is called.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Always true, so each executePendingBindings call reruns executeBindings.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCommentMsgLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_comment_msg_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemCommentMsgLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
