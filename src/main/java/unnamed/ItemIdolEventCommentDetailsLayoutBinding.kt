/*
 * Shows a reply in a comment's detail list: the writer's nickname from getFromUser and the text
 * from getReplySpannable. Setting item calls requestRebind. With no observable slots (count 0),
 * the row is refreshed only by setting item again or by invalidateAll.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import android.widget.TextView

/**
 * Binding of layout/item_idol_event_comment_details_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): a reply shows its writer and text.
 */
class ItemIdolEventCommentDetailsLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    /**
     * These are non-null properties over findViewById, so a layout without these ids fails at
     * construction with NullPointerException.
     */
    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    @JvmField val tvContent: TextView = root.findViewById(R.id.tv_content)
    var item: CommentItemViewModel? = null
        set(value) { field = value; requestRebind() }

    /**
     * Returns false for ids other than BR.item, so the caller knows nothing was set.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as CommentItemViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item returns early, and the views keep the previous reply's text.
        val item = item ?: return
        tvName.text = item.getFromUser().nickname
        // If getReplySpannable returns styled text, setText keeps its spans.
        tvContent.text = item.getReplySpannable()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolEventCommentDetailsLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_event_comment_details_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolEventCommentDetailsLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
