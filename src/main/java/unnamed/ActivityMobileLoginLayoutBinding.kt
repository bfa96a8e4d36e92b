package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_mobile_login_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables held as they are; executeBindings does not show them yet.
 */
class ActivityMobileLoginLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    @JvmField val tvLoginTips: TextView = root.findViewById(R.id.tv_login_tips)
    @JvmField val clVerification: ConstraintLayout = root.findViewById(R.id.cl_verification)
    @JvmField val clAccountPwdLogin: ConstraintLayout = root.findViewById(R.id.cl_account_pwd_login)
    @JvmField val etPwd: EditText = root.findViewById(R.id.et_pwd)
    @JvmField val cbPwdVisibility: CheckBox = root.findViewById(R.id.cb_pwd_visibility)
    @JvmField val tvAccountPwdLogin: TextView = root.findViewById(R.id.tv_account_pwd_login)
    @JvmField val tvVerificationLogin: TextView = root.findViewById(R.id.tv_verification_login)
    @JvmField val tvForgetPwd: TextView = root.findViewById(R.id.tv_forget_pwd)
    @JvmField val tvRegister: TextView = root.findViewById(R.id.tv_register)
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMobileLoginLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_mobile_login_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityMobileLoginLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
