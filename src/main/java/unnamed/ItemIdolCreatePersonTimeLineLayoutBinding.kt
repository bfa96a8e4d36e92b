/*
 * Shows a day's date on a timeline, and shows or hides its nested list according to the card's
 * loaded flag. The constructor's 1 reserves one observable slot, and executeBindings registers
 * loaded in slot 0. Because onFieldChange answers true, flipping loaded schedules a rebind that
 * re-reads the flag and updates the list's visibility.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_idol_create_person_time_line_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the day's date and, while the day is open, its dynamics.
 */
class ItemIdolCreatePersonTimeLineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    @JvmField val tvDate: TextView = root.findViewById(R.id.tv_date)
    @JvmField val recyclerview: RecyclerView = root.findViewById(R.id.recyclerview)
    var item: IdolCardViewModel? = null
        set(value) { field = value; requestRebind() }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as IdolCardViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val card = item ?: return
        // Registering on each pass moves the listener to the current card's loaded when item has
        // changed. Slot 0 must stay below the constructor's count of 1.
        updateRegistration(0, card.loaded)
        tvDate.text = card.formattedDate
        // For example, loaded false gives GONE, so the collapsed day takes no space. Once loaded
        // is set to true, onFieldChange schedules a rebind and this line makes the list VISIBLE.
        recyclerview.visibility = if (card.loaded.get()) View.VISIBLE else View.GONE
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolCreatePersonTimeLineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_create_person_time_line_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolCreatePersonTimeLineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
