/*
 * Shows an idol in the pick grid and keeps its picked mark live. The item setter moves one
 * property-changed callback from the old item's followState to the new one, and that callback
 * requests a rebind whenever followState changes. executeBindings then sets the name, the logo and
 * tvPick's selected state from the current item, so a follow toggled elsewhere reaches the cell
 * without the item being set again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.databinding.Observable
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_pick_idol_grid_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the idol's name, logo and whether it is picked.
 */
class ItemPickIdolGridLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    private val ivLogo: ImageView = root.findViewById(R.id.iv_logo)
    @JvmField val tvPick: TextView = root.findViewById(R.id.tv_pick)
    /**
     * There is one callback instance per binding, so removing it from the old followState removes
     * exactly what was added.
     */
    private val onFollow = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = requestRebind()
    }
    var item: IdolDetailInfoVm? = null
        set(value) {
            // field still holds the old item here, which is why removal comes before field is
            // replaced. Setting the same item again removes and re-adds the callback, leaving one.
            field?.followState?.removeOnPropertyChangedCallback(onFollow)
            value?.followState?.addOnPropertyChangedCallback(onFollow)
            field = value; requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as IdolDetailInfoVm?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        tvName.text = item?.name
        Glide.with(ivLogo).load(item?.logo).into(ivLogo)
        // Only a followState of 1 marks the pick. 1 gives selected, while 0, any other value, or a
        // null item or followState gives unselected.
        tvPick.isSelected = item?.followState?.get() == 1
    }

    /**
     * Answers false; follow changes arrive through onFollow, not through a local field
     * registration.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPickIdolGridLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_pick_idol_grid_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemPickIdolGridLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
