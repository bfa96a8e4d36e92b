/*
 * Shows one CommentItem in a workbench row. Assigning item, directly or through setVariable with
 * BR.item, requests a rebind; executeBindings then loads the cover with Glide and writes the name
 * and the formatted update time. The item's observable name is registered as local field 0, so a
 * later change to it marks the row dirty and rebinds it.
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
import com.bumptech.glide.Glide

/**
 * Binding of layout/item_workbench_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id;
 * executeBindings shows the item.
 */
class ItemWorkbenchLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        // Tags the root view with this binding, so DataBindingUtil.bind or getBinding on the same
        // view finds this instance.
        setRootTag(root)
    }

    @JvmField val ivCover: ImageView = root.findViewById(R.id.iv_cover)
    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    @JvmField val tvTime: TextView = root.findViewById(R.id.tv_time)
    @JvmField val tvHint: TextView = root.findViewById(R.id.tv_hint)
    @JvmField val ibMore: ImageView = root.findViewById(R.id.ibMore)
    var item: CommentItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as CommentItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // Until an item is set, the views keep whatever the layout inflated.
        val item = item ?: return
        // Slot 0 is the single local field declared in the constructor; registering again on each
        // bind moves the listener to the current item's name.
        updateRegistration(0, item.name)
        Glide.with(ivCover).load(item.coverUrl).into(ivCover)
        tvName.text = item.name.get()
        tvTime.text = item.lastUpdateFormat
    }

    /**
     * Returning true marks the binding dirty whenever the registered name changes.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemWorkbenchLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_workbench_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemWorkbenchLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
