package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_auth_fans_club_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables held as they are; executeBindings does not show them yet.
 */
class ActivityAuthFansClubLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val ivAddHeadImage: ImageView = root.findViewById(R.id.iv_add_head_image)
    @JvmField val ivBgImage: ImageView = root.findViewById(R.id.iv_bg_image)
    @JvmField val btnSubmit: TextView = root.findViewById(R.id.btn_submit)
    @JvmField val etInputClubInfo: EditText = root.findViewById(R.id.et_input_club_info)
    @JvmField val tvInputNumAlert: TextView = root.findViewById(R.id.tv_input_num_alert)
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAuthFansClubLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_auth_fans_club_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityAuthFansClubLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
