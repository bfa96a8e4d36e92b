/*
 * Binds an EmptyStateItem to the empty-state views. Setting item, either directly or through
 * setVariable with BR.item, requests a rebind. executeBindings then copies the icon, message and
 * button label, and shows the button only in action mode. No observable fields are tracked, so
 * changes inside the item appear only after item is set again or invalidateAll runs.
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
import android.widget.ImageView
import android.widget.TextView

/**
 * Binding of layout/empty_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id;
 * executeBindings shows the item.
 */
class EmptyLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        // Tags the root so that DataBindingUtil.getBinding and bind can find this binding from the
        // view.
        setRootTag(root)
    }

    @JvmField val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    @JvmField val tvMessage: TextView = root.findViewById(R.id.tv_message)
    @JvmField val tvButton: TextView = root.findViewById(R.id.tv_button)
    var item: EmptyStateItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // The cast throws if value is neither null nor an EmptyStateItem.
            BR.item -> item = value as EmptyStateItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // With no item set, the views keep their previous contents.
        val item = item ?: return
        ivIcon.setImageDrawable(item.getIcon())
        tvMessage.text = item.getEmptyMessage()
        tvButton.text = item.getButtonLabel()
        tvButton.visibility = if (item.isActionMode()) View.VISIBLE else View.GONE
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmptyLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.empty_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): EmptyLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
