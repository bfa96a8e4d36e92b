/*
 * Keeps the add-event form's two text fields in step with the draft held in vm.eventData: typing
 * writes into the draft, and each rebind copies the draft back into the fields. Setting vm,
 * directly or through setVariable with BR.vm, requests a rebind, which executeBindings carries
 * out. Only the LiveData's current value is read and no observer is registered, so a draft swapped
 * in later shows only after another rebind is requested.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import androidx.core.widget.doAfterTextChanged

/**
 * Binding of layout/activity_add_idol_event_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the event's name and description are bound two-way to the
 * view model's draft.
 */
class ActivityAddIdolEventLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val tvSelectTime: TextView = root.findViewById(R.id.tv_select_time)
    @JvmField val tvSelectEventType: TextView = root.findViewById(R.id.tv_select_event_type)
    @JvmField val etEventName: EditText = root.findViewById(R.id.et_event_name)
    @JvmField val etInputEventInfo: EditText = root.findViewById(R.id.et_input_event_info)
    @JvmField val tvInputNumAlert: TextView = root.findViewById(R.id.tv_input_num_alert)
    var vm: AddIdolEventViewModel? = null
        set(value) { field = value; requestRebind() }

    init {
        // Edits the draft object in place instead of setting a new LiveData value, so observers of
        // eventData are not notified of typing.
        etEventName.doAfterTextChanged { vm?.eventData?.value?.name = it.toString() }
        etInputEventInfo.doAfterTextChanged { vm?.eventData?.value?.description = it.toString() }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as AddIdolEventViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val draft = vm?.eventData?.value ?: return
        // Text is written back only where it differs, so a rebind leaves an unchanged field's
        // cursor alone; setText still fires doAfterTextChanged, which copies the same value into
        // the draft.
        if (etEventName.text.toString() != draft.name) etEventName.setText(draft.name)
        if (etInputEventInfo.text.toString() != draft.description) etInputEventInfo.setText(draft.description)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAddIdolEventLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_add_idol_event_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityAddIdolEventLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
