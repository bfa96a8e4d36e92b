/*
 * Draws one event as a checkbox row that stays in step with its selectedState in both directions.
 * The listener set in init writes each tick into selectedState. executeBindings registers
 * selectedState in the single observed slot, so a change made elsewhere schedules a rebind that
 * sets isChecked again. bind(event) is a shortcut for assigning item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_create_time_line_sel_event_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the event's title, its tick (two-way) and whether the row can be ticked.
 */
class ItemCreateTimeLineSelEventLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        setRootTag(root)
    }

    private val cbSelect: CheckBox = root.findViewById(R.id.cb_select)

    @JvmField val moreButton: ImageView = root.findViewById(R.id.more_button)
    var item: IdolEventInfoVm? = null
        set(value) { field = value; requestRebind() }

    /**
     * Because of item?., a tick made before any item is set changes nothing in the model.
     */
    init {
        // two-way: ticking the event selects it
        cbSelect.setOnCheckedChangeListener { _, checked -> item?.selectedState?.set(checked) }
    }

    fun bind(event: IdolEventInfoVm) { item = event }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as IdolEventInfoVm?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val event = item ?: return
        // Re-registering on each pass moves the listener to the new event's selectedState when the
        // row is rebound.
        updateRegistration(0, event.selectedState)
        cbSelect.text = event.highlightedTitle
        // If this changes the box's state, the init listener fires and writes the same value back
        // into selectedState.
        cbSelect.isChecked = event.selectedState.get()
        // INVISIBLE, unlike GONE, keeps the box's space in the layout.
        cbSelect.visibility = if (event.rowEditable) View.VISIBLE else View.INVISIBLE
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCreateTimeLineSelEventLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_create_time_line_sel_event_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemCreateTimeLineSelEventLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
