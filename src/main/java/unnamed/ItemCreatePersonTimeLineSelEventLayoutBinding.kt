package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_create_person_time_line_sel_event_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The view the code reads, found by id; executeBindings
 * shows the dynamic's text and its tick (two-way).
 */
class ItemCreatePersonTimeLineSelEventLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Declared above the init block on purpose. That init reads cbSelect, and moving it above this
     * line would run it before cbSelect is assigned.
     */
    @JvmField val cbSelect: CheckBox = root.findViewById(R.id.cb_select)
    var item: TagItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as TagItem?
            else -> return false
        }
        return true
    }

    /**
     * The listener writes every tick change into the current item's selectState. With no item set,
     * the tick changes nothing.
     */
    init {
        setRootTag(root)
        // two-way: ticking the dynamic selects it
        cbSelect.setOnCheckedChangeListener { _, checked -> item?.selectState?.set(checked) }
    }

    /**
     * There is no early return here. A null item clears the text and unticks the box. Setting
     * isChecked also fires the listener, which writes the same value back.
     */
    override fun executeBindings() {
        cbSelect.text = item?.desc
        cbSelect.isChecked = item?.selectState?.get() == true
    }

    /**
     * selectState is not observed, so changes made elsewhere do not redraw the box until the item
     * is bound again.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCreatePersonTimeLineSelEventLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_create_person_time_line_sel_event_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemCreatePersonTimeLineSelEventLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
