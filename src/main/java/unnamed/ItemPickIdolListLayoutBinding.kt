/*
 * Fills one row of the idol pick list from an IdolDetailInfoVm. Setting item, directly or through
 * setVariable, requests a rebind, and executeBindings writes the name and loads the logo with
 * Glide. No follow state is watched, so the row changes only when item is set again or
 * invalidateAll runs.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_pick_idol_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the idol's name and logo.
 */
class ItemPickIdolListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    /**
     * Public, like tvName, for code outside the binding; the logo stays private because only
     * executeBindings uses it.
     */
    @JvmField val itemContainer: LinearLayout = root.findViewById(R.id.item_container)
    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    private val ivLogo: ImageView = root.findViewById(R.id.iv_logo)
    var item: IdolDetailInfoVm? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as IdolDetailInfoVm?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item blanks the name and hands Glide a null model, so no earlier idol's logo is
        // requested.
        tvName.text = item?.name
        Glide.with(ivLogo).load(item?.logo).into(ivLogo)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPickIdolListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_pick_idol_list_layout, parent, attachToParent)

        /**
         * The !! throws when the view has no binding, for instance a view not inflated from this
         * layout.
         */
        @JvmStatic
        fun bind(view: View): ItemPickIdolListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
