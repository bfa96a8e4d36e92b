/*
 * Shows a dynamic's name and description in a banner row, and shows the official label only when
 * the item's official field equals 1. Unlike the sibling bindings, executeBindings does not stop
 * on a null item. The ?. calls yield null, which clears both texts and hides the label.
 */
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
 * Binding of layout/item_idol_banner_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the dynamic's name and description, and marks an official one.
 */
class ItemIdolBannerLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    @JvmField val tvDesc: TextView = root.findViewById(R.id.tv_desc)
    private val tvOfficial: TextView = root.findViewById(R.id.tv_official)
    var item: IdolDynamicViewModel? = null
        set(value) { field = value; requestRebind() }

    /**
     * Only BR.item is taken; other ids return false and leave the binding unchanged.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as IdolDynamicViewModel?
            else -> return false
        }
        return true
    }

    /**
     * For the label, official 1 gives VISIBLE. A value of 0 or 2, or a null item, compares unequal
     * to 1 and gives GONE, which also frees the label's space.
     */
    override fun executeBindings() {
        tvName.text = item?.name
        tvDesc.text = item?.desc
        // official 1: 官方
        tvOfficial.visibility = if (item?.official == 1) View.VISIBLE else View.GONE
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Always true, so each executePendingBindings pass runs executeBindings rather than skipping
     * it.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolBannerLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_banner_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolBannerLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
