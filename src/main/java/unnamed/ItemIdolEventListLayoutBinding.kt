package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_idol_event_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): an event row shows its title and its like and comment
 * counts, following them as they change.
 */
class ItemIdolEventListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 2) {
    init {
        setRootTag(root)
    }

    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvLike: TextView = root.findViewById(R.id.tv_like)
    @JvmField val tvComment: TextView = root.findViewById(R.id.tv_comment)
    private val tvAllReply: TextView = root.findViewById(R.id.tv_all_reply)
    private val tvExposeIssue: TextView = root.findViewById(R.id.tv_expose_issue)
    /**
     * Holds either an IdolDetailInfoVm or an IdolEventInfoVm. setVariable stores any value without
     * a cast.
     */
    var item: Any? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        (item as? IdolDetailInfoVm)?.let {
            // a picked idol (the pick list): its name, and the unpick control while managing
            updateRegistration(0, it.followState)
            tvTitle.text = it.name
            // Both branches set both visibilities, because a reused row keeps whatever the other
            // kind of item last set.
            tvAllReply.visibility = View.VISIBLE
            // Shown only while editable and followState is exactly 1. followState sits in slot 0,
            // so a change to it runs this again.
            tvExposeIssue.visibility = if (it.editable && it.followState.get() == 1) View.VISIBLE else View.GONE
            return
        }
        // Any other type, or null, leaves every view as it was.
        val event = item as? IdolEventInfoVm ?: return
        // the pick list's switch and unpick controls are not an event row's
        tvAllReply.visibility = View.GONE
        tvExposeIssue.visibility = View.GONE
        // Slot 0 is shared with the idol branch. updateRegistration drops the followState listener
        // when likeCount takes the slot. The constructor's count of 2 allows only slots 0 and 1.
        updateRegistration(0, event.snapVm.likeCount)
        updateRegistration(1, event.snapVm.commentCount)
        tvTitle.text = event.title
        tvLike.text = event.snapVm.likeCount.get().toString()
        tvComment.text = event.snapVm.getCommentLabel(0)
    }

    /**
     * Any change to a registered observable rebinds the whole row.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolEventListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_event_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolEventListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
