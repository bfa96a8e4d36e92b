/*
 * Binds the register or reset-password layout by giving LoginFormBinding the submit view's id and
 * the view-model method to run on it, then finds three more views by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_account_register_layout.xml, written by hand
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the form of [LoginFormBinding], whose submit runs
 * [UserLoginViewModel.clickRegisterOrResetPwd], and the other views the code reads.
 */
class ActivityAccountRegisterLayoutBinding(bindingComponent: DataBindingComponent?, root: View) :
    LoginFormBinding(bindingComponent, root, R.id.tv_register, UserLoginViewModel::clickRegisterOrResetPwd) {
    /**
     * Looked up once at construction; an id missing from the layout fails it, since these non-null
     * fields cannot hold null.
     */
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvHint: TextView = root.findViewById(R.id.tv_hint)
    /**
     * Same view as the submit id passed to LoginFormBinding.
     */
    @JvmField val tvRegister: TextView = root.findViewById(R.id.tv_register)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAccountRegisterLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_account_register_layout, parent, attachToParent)

        // DataBindingUtil.bind can return null for a view with no binding, and !! turns that into
        // an exception.
        @JvmStatic
        fun bind(view: View): ActivityAccountRegisterLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
