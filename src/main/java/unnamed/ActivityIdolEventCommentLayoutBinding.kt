/*
 * Keeps the comment input in step with a LiveData of text taken from whichever of two view model
 * types vm holds. For an IdolEventCommentViewModel that is its commentText; otherwise it is the
 * content() of a CommentDetailsViewModel. executeBindings registers that LiveData in the single
 * reserved slot and copies its value into the box when they differ. The watcher from init copies
 * typed text back under the same check. Any other vm type, or null, yields no LiveData, so nothing
 * is bound or written.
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
 * Binding of layout/activity_idol_event_comment_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the input is bound two-way to the comment list's comment
 * text (or the circle comment screen's reply).
 */
class ActivityIdolEventCommentLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        setRootTag(root)
    }

    @JvmField val circleEntry: ConstraintLayout = root.findViewById(R.id.circle_entry)
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val llBottom: LinearLayout = root.findViewById(R.id.ll_bottom)
    @JvmField val etContent: EditText = root.findViewById(R.id.et_content)
    @JvmField val tvSend: TextView = root.findViewById(R.id.tv_send)
    /**
     * Typed as Any so the same layout can take either view model; the setter schedules a rebind.
     */
    var vm: Any? = null
        set(value) { field = value; requestRebind() }

    /** The comment being written: the event comment list's, or the circle comment screen's reply. */
    private val commentText get() = (vm as? IdolEventCommentViewModel)?.commentText ?: (vm as? CommentDetailsViewModel)?.content()

    /**
     * Placed after etContent so the field is initialised when the watcher is attached.
     */
    init {
        // commentText is looked up again on every edit, so after vm is swapped, typed text goes to
        // the new model without attaching another watcher.
        etContent.doAfterTextChanged { commentText?.let { text -> if (text.value != it.toString()) text.value = it.toString() } }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // With no usable LiveData the box keeps its current text.
        val text = commentText ?: return
        // Registering a different LiveData in slot 0 replaces the old registration, so swapping vm
        // stops updates from the previous model.
        updateLiveDataRegistration(0, text)
        // Comparing first leaves the box and its cursor alone when the value came from typing.
        if (etContent.text.toString() != text.value) etContent.setText(text.value)
    }

    /**
     * True, so each emission of the registered text schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    /**
     * Always true, so executePendingBindings never skips the pass.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdolEventCommentLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_idol_event_comment_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityIdolEventCommentLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
