/*
 * Gives the mobile login screen its views as fields, each looked up by id once during
 * construction. The superclass receives the submit button's id and the view-model method to run,
 * so this class adds only the lookups. The static helpers below create or recover the binding
 * through DataBindingUtil.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_mobile_login_layout.xml, written by hand (com.rensanix.ringme.DataBinderMapperImpl
 * constructs it): the form of [LoginFormBinding], whose submit runs [UserLoginViewModel.clickLoginByCodeOrPwd],
 * and the other views the code reads.
 */
class ActivityMobileLoginLayoutBinding(bindingComponent: DataBindingComponent?, root: View) :
    LoginFormBinding(bindingComponent, root, R.id.btn_submit, UserLoginViewModel::clickLoginByCodeOrPwd) {
    /**
     * Each lookup feeds a non-null Kotlin type, so a missing id makes construction throw a
     * NullPointerException instead of leaving a null field.
     */
    @JvmField val tvLoginTips: TextView = root.findViewById(R.id.tv_login_tips)
    @JvmField val clVerification: LinearLayout = root.findViewById(R.id.cl_verification)
    @JvmField val clAccountPwdLogin: LinearLayout = root.findViewById(R.id.cl_account_pwd_login)
    @JvmField val tvAccountPwdLogin: TextView = root.findViewById(R.id.tv_account_pwd_login)
    @JvmField val tvVerificationLogin: TextView = root.findViewById(R.id.tv_verification_login)
    @JvmField val tvForgetPwd: TextView = root.findViewById(R.id.tv_forget_pwd)
    @JvmField val tvRegister: TextView = root.findViewById(R.id.tv_register)
    /**
     * This is the same id handed to the superclass constructor, so this field is the same view
     * that the form's submit is wired to.
     */
    @JvmField val btnSubmit: TextView = root.findViewById(R.id.btn_submit)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMobileLoginLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_mobile_login_layout, parent, attachToParent)

        // The `!!` turns a null result from DataBindingUtil.bind into a NullPointerException, so
        // pass only the root of this layout.
        @JvmStatic
        fun bind(view: View): ActivityMobileLoginLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
