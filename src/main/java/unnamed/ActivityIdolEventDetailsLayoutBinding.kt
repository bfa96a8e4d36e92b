/*
 * Binds the event details screen's description to the view model's eventInfo LiveData. Setting vm
 * schedules a rebind, and executeBindings registers eventInfo in the binding's single observable
 * slot and writes its desc into tvContent. Later emissions rebind because onFieldChange returns
 * true. The tabs and pager are only looked up here.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.tab.CommonTabLayout
import android.widget.TextView

/**
 * Binding of layout/activity_idol_event_details_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): shows the event's description.
 */
class ActivityIdolEventDetailsLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        setRootTag(root)
    }

    @JvmField val tvContent: TextView = root.findViewById(R.id.tv_content)
    @JvmField val tabLayout: CommonTabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)
    var vm: IdolEventDetailsViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as IdolEventDetailsViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // Without a view model or LiveData the description keeps its previous text.
        val event = vm?.eventInfo ?: return
        // Registration comes first, so an event that loads later still rebinds.
        updateLiveDataRegistration(0, event)
        // A null value or null desc leaves the text empty.
        tvContent.text = event.value?.desc
    }

    /**
     * True, so every new eventInfo value is shown on the next pass.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdolEventDetailsLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_idol_event_details_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityIdolEventDetailsLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
