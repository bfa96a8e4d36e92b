/*
 * Shows an idol card's title and formatted date. The class is open so the card-select row binding
 * reuses the same views and logic. Setting item triggers requestRebind, and executeBindings copies
 * both strings from the current item.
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
 * Binding of layout/item_idol_card_manager_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): shows the card's title and date.
 */
open class ItemIdolCardManagerLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tv_date)
    var item: IdolCardViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as IdolCardViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item returns early and leaves the previous title and date in place, which matters
        // for recycled rows.
        val item = item ?: return
        tvTitle.text = item.title
        tvDate.text = item.formattedDate
    }

    /**
     * With no observables (count 0), changes inside the card show only when item is set again or
     * invalidateAll runs.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolCardManagerLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_card_manager_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolCardManagerLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
