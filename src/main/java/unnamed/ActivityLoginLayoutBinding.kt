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
 * Binding of layout/activity_login_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id;
 * the view model (variable vm) shown and its click handlers bound, as the layout's expressions would.
 */
class ActivityLoginLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val btnLogin: TextView = root.findViewById(R.id.btn_login)
    @JvmField val tvPrivacy: TextView = root.findViewById(R.id.tv_privacy)
    @JvmField val ivWxLogin: View = root.findViewById(R.id.iv_wx_login)
    var vm: UserLoginViewModel? = null
        set(value) { field = value; requestRebind() }

    /**
     * Placed after the view fields so ivWxLogin is set when the listener is attached.
     */
    init {
        setRootTag(root)
        // Reads vm at click time, so a view model set later is used. With none, the click does
        // nothing.
        ivWxLogin.setOnClickListener { vm?.clickWxLogin(it) }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as UserLoginViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null vm clears the text. agreementText is read once per rebind, not observed.
        tvPrivacy.text = vm?.agreementText
    }

    /**
     * Nothing is registered as an observable, so no field change ever reaches here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLoginLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_login_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityLoginLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
