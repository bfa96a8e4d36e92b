/*
 * Binds one idol-card timeline row to an IdolCardViewModel: title and formatted date go one way,
 * and the check box is tied to the item's allSelected observable. allSelected is registered in
 * slot 0, so a change to it, whether from the box or elsewhere, reruns executeBindings. The box's
 * listener writes each tick back into allSelected.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_idol_create_time_line_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the card's title, date and its tick (two-way).
 */
class ItemIdolCreateTimeLineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tv_date)
    @JvmField val cbAll: CheckBox = root.findViewById(R.id.cb_all)
    /**
     * Rows can be rebound to another item; each assignment queues a rebind that moves the slot-0
     * registration to the new item's allSelected.
     */
    var item: IdolCardViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as IdolCardViewModel?
            else -> return false
        }
        return true
    }

    /**
     * Comes after the view fields, so cbAll is assigned when the listener is attached; the
     * listener reads item at click time, not at setup.
     */
    init {
        setRootTag(root)
        // two-way: ticking the card selects all its events
        cbAll.setOnCheckedChangeListener { _, checked -> item?.allSelected?.set(checked) }
    }

    override fun executeBindings() {
        // Uses updateRegistration, not the LiveData variant, because allSelected is a data-binding
        // observable read with get() and written with set().
        updateRegistration(0, item?.allSelected)
        tvTitle.text = item?.title
        tvDate.text = item?.formattedDate
        // Setting an unchanged state fires no listener, and a changed state writes back a value
        // equal to allSelected, which does not notify again, so no rebind loop forms; no item
        // shows unticked.
        cbAll.isChecked = item?.allSelected?.get() == true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = localFieldId == 0

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolCreateTimeLineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_create_time_line_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolCreateTimeLineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
