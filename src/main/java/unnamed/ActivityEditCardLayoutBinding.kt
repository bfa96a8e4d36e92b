package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_edit_card_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables held as they are; executeBindings does not show them yet.
 */
class ActivityEditCardLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val ivCover: ImageView = root.findViewById(R.id.iv_cover)
    @JvmField val etCardTitle: EditText = root.findViewById(R.id.et_card_title)
    @JvmField val btnLock: TextView = root.findViewById(R.id.btn_lock)
    @JvmField val switchLock: SwitchCompat = root.findViewById(R.id.switch_lock)
    @JvmField val btnDelete: TextView = root.findViewById(R.id.btn_delete)
    var vm: Any? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value
            else -> return false
        }
        return true
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEditCardLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_edit_card_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityEditCardLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
