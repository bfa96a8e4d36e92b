/*
 * Holds the calendar screen's views and three bindable variables. Each variable is set through
 * setVariable, and its setter schedules a rebind. executeBindings then shows or hides the card
 * title and writes the card's title into it. Only hasSchemes and card affect the views; vm is
 * stored but never read here.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.haibin.calendarview.CalendarView

/**
 * Binding of layout/activity_idol_card_calender_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): shows the picked day's card when the day has one.
 */
class ActivityIdolCardCalenderLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Tagging the root lets DataBindingUtil.bind and getBinding find this binding again from the
     * root view.
     */
    init {
        setRootTag(root)
    }

    @JvmField val tvTime: TextView = root.findViewById(R.id.tv_time)
    @JvmField val btnPrevMonth: ImageView = root.findViewById(R.id.btn_prev_month)
    @JvmField val btnNextMonth: ImageView = root.findViewById(R.id.btn_next_month)
    @JvmField val btnToday: TextView = root.findViewById(R.id.btn_today)
    @JvmField val calendarView: CalendarView = root.findViewById(R.id.calendar_view)
    @JvmField val tvDataTime: TextView = root.findViewById(R.id.tv_data_time)
    @JvmField val tvCardTitle: TextView = root.findViewById(R.id.tv_card_title)
    @JvmField val btnCardList: TextView = root.findViewById(R.id.btn_card_list)
    @JvmField val btnConfirm: TextView = root.findViewById(R.id.btn_confirm)
    /**
     * Each setter stores the value and then calls requestRebind, so a change reaches the views on
     * the next executeBindings pass, not at once.
     */
    var vm: Any? = null
        set(value) { field = value; requestRebind() }
    var hasSchemes: Boolean = false
        set(value) { field = value; requestRebind() }
    var card: IdolCardViewModel? = null
        set(value) { field = value; requestRebind() }

    /**
     * Returns true only for the three ids this layout knows; any other id returns false so the
     * caller knows the variable was not taken. hasSchemes is cast to a non-null Boolean, so
     * passing null for it throws.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value
            BR.hasSchemes -> hasSchemes = value as Boolean
            BR.card -> card = value as IdolCardViewModel?
            else -> return false
        }
        return true
    }

    /**
     * With hasSchemes false the title is GONE even when a card is set; with hasSchemes true and
     * card null it is visible but set to null text, which a TextView shows as empty.
     */
    override fun executeBindings() {
        tvCardTitle.visibility = if (hasSchemes) View.VISIBLE else View.GONE
        tvCardTitle.text = card?.title
    }

    /**
     * No observable is registered here, so no field change can trigger a rebind on its own.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Always reporting pending work makes executePendingBindings run executeBindings every time
     * instead of skipping it.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdolCardCalenderLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_idol_card_calender_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityIdolCardCalenderLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
