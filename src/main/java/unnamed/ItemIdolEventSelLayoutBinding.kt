/*
 * Shows an event's title and time text in a selectable event row. Setting item calls
 * requestRebind, and executeBindings copies event.title and event.timeText. Because the
 * constructor reserves no observable slots, a change inside the event shows only after item is set
 * again or invalidateAll runs.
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
 * Binding of layout/item_idol_event_sel_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): an event row shows its title and time.
 */
class ItemIdolEventSelLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Storing the binding on the root lets bind on the same view return this instance.
     */
    init {
        setRootTag(root)
    }

    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvTime: TextView = root.findViewById(R.id.tv_time)
    var item: IdolEventInfoVm? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as IdolEventInfoVm?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item returns early and leaves the views as they were.
        val event = item ?: return
        tvTitle.text = event.title
        tvTime.text = event.timeText
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        /**
         * DataBindingUtil.inflate builds the binding through the app's mapper. With attachToParent
         * true, it also adds the root to parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolEventSelLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_event_sel_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolEventSelLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
