package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import android.widget.TextView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * The phone / code / password form that the login, register and improve-info layouts share, written by hand (no
 * data-binding compiler runs in this build): the view model (variable vm) shown and its two-way fields written back,
 * as the layouts' expressions would; the form's submit view (id [submitId]) runs [onSubmit] and is enabled once the
 * form may be sent.
 */
abstract class LoginFormBinding(
    bindingComponent: DataBindingComponent?, root: View, submitId: Int, onSubmit: UserLoginViewModel.(View) -> Unit
) : ViewDataBinding(bindingComponent, root, 4) {
    /**
     * The count 4 passed to the constructor reserves the four LiveData slots, 0 to 3, used in
     * executeBindings.
     */
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    @JvmField val cbPwdVisibility: CheckBox = root.findViewById(R.id.cb_pwd_visibility)
    @JvmField val etPwd: EditText = root.findViewById(R.id.et_pwd)
    @JvmField val etPhone: EditText = root.findViewById(R.id.et_phone)
    @JvmField val etCode: EditText = root.findViewById(R.id.et_code)
    @JvmField val tvGetCode: TextView = root.findViewById(R.id.tv_get_code)
    /**
     * The view with submitId must be a TextView in the layout, or the cast fails at construction.
     */
    private val submit: TextView = root.findViewById(submitId)
    var vm: UserLoginViewModel? = null
        set(value) { field = value; requestRebind() }

    init {
        setRootTag(root)
        // android:text="@={vm.phoneNum}" / "@={vm.validateCode}" / "@={vm.passWord}": edits go back to the view model.
        TextViewBindingAdapter.setTextWatcher(etPhone, null, null, null) { vm?.phoneNum?.value = etPhone.text.toString() }
        TextViewBindingAdapter.setTextWatcher(etCode, null, null, null) { vm?.validateCode?.value = etCode.text.toString() }
        TextViewBindingAdapter.setTextWatcher(etPwd, null, null, null) { vm?.passWord?.value = etPwd.text.toString() }
        // With no vm set, the clicks do nothing.
        tvGetCode.setOnClickListener { vm?.clickValidCode(it) }
        // onSubmit runs with the vm as its receiver, so the form's action reaches the current view
        // model.
        submit.setOnClickListener { view -> vm?.onSubmit(view) }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as UserLoginViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null vm leaves the fields and buttons as they were.
        val vm = vm ?: return
        // LiveData changes reach this binding only once a lifecycle owner is set on it; without
        // one the fields show only the values read at bind time.
        updateLiveDataRegistration(0, vm.phoneNum)
        updateLiveDataRegistration(1, vm.validateCode)
        updateLiveDataRegistration(2, vm.passWord)
        updateLiveDataRegistration(3, vm.codeButtonText)
        // A null value is shown as an empty field and is also checked as "".
        val phone = vm.phoneNum.value ?: ""
        val code = vm.validateCode.value ?: ""
        val pwd = vm.passWord.value ?: ""
        TextViewBindingAdapter.setText(etPhone, phone)
        TextViewBindingAdapter.setText(etCode, code)
        TextViewBindingAdapter.setText(etPwd, pwd)
        tvGetCode.text = vm.codeButtonText.value
        // The enabled states use the same strings that were just shown, so what the user sees
        // matches what is checked.
        tvGetCode.isEnabled = vm.isPhoneValid(phone)
        submit.isEnabled = vm.isSubmitEnabled(phone, code, pwd)
    }

    // One of the view model's live data changed: show it again.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true
}
