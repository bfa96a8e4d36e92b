/*
 * Binds the comment details screen. The header shows the content of the view model's comments
 * LiveData, and the input box stays in step with commentText in both directions. executeBindings
 * registers both LiveData objects in the two slots the constructor reserves and pushes their
 * values into the views. The text watcher from init pushes typed text back. Each direction first
 * compares the two values, which stops a write in one direction from bouncing back endlessly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import androidx.core.widget.doAfterTextChanged
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_idol_event_comment_details_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): shows the comment replied to; the input is bound two-way
 * to the view model's comment text.
 */
class ActivityIdolEventCommentDetailsLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 2) {
    init {
        setRootTag(root)
    }

    @JvmField val tvHead: TextView = root.findViewById(R.id.tv_head)
    @JvmField val layoutEvent: ConstraintLayout = root.findViewById(R.id.layout_event)
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val llBottom: LinearLayout = root.findViewById(R.id.ll_bottom)
    @JvmField val etContent: EditText = root.findViewById(R.id.et_content)
    @JvmField val tvSend: TextView = root.findViewById(R.id.tv_send)
    /**
     * The setter schedules a rebind, so a new vm is registered and shown on the next binding pass.
     */
    var vm: IdolEventCommentDetailsViewModel? = null
        set(value) { field = value; requestRebind() }

    /**
     * This init block must stay below etContent, because Kotlin runs initialisers and init blocks
     * in textual order and etContent would not be set yet above it.
     */
    init {
        // Typing "ab" sets commentText to "ab" once. The rebind this triggers finds the box
        // already equal and skips setText, so the loop ends. With no vm the typed text goes
        // nowhere.
        etContent.doAfterTextChanged { vm?.commentText?.let { text -> if (text.value != it.toString()) text.value = it.toString() } }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as IdolEventCommentDetailsViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // The local copy keeps vm fixed for the whole pass, even if the property is reassigned
        // meanwhile.
        val vm = vm ?: return
        updateLiveDataRegistration(0, vm.comments)
        updateLiveDataRegistration(1, vm.commentText)
        // A null comments value, or null content, clears the header text.
        tvHead.text = vm.comments.value?.getContent()
        // setText runs only when commentText was changed from outside the box, so ordinary typing
        // never resets the box or its cursor.
        if (etContent.text.toString() != vm.commentText.value) etContent.setText(vm.commentText.value)
    }

    /**
     * True, so any emission of either registered LiveData schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdolEventCommentDetailsLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_idol_event_comment_details_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityIdolEventCommentDetailsLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
