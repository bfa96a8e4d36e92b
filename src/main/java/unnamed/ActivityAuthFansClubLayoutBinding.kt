/*
 * Binds the fans-club form both ways: form pairs each EditText with a FansClubInfo property, the
 * init block writes typed text into vm.fansClubInfo's current value, and executeBindings copies
 * the values back into the fields. Setting vm observes fansClubInfo with the binding's lifecycle
 * owner, so each new value triggers a rebind. The image views and the submit button are only found
 * here for the screen to use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_auth_fans_club_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the form's text fields and writes edits back
 * (two-way); the screen shows the uploaded pictures itself.
 */
class ActivityAuthFansClubLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val ivAddHeadImage: ImageView = root.findViewById(R.id.iv_add_head_image)
    @JvmField val ivBgImage: ImageView = root.findViewById(R.id.iv_bg_image)
    @JvmField val btnSubmit: TextView = root.findViewById(R.id.btn_submit)
    @JvmField val etInputClubInfo: EditText = root.findViewById(R.id.et_input_club_info)
    @JvmField val tvInputNumAlert: TextView = root.findViewById(R.id.tv_input_num_alert)
    @JvmField val etName: EditText = root.findViewById(R.id.et_name)
    @JvmField val etDuty: EditText = root.findViewById(R.id.et_duty)
    @JvmField val etPhone: EditText = root.findViewById(R.id.et_phone)
    @JvmField val etWechat: EditText = root.findViewById(R.id.et_wechat)
    @JvmField val etEmail: EditText = root.findViewById(R.id.et_email)
    @JvmField val etWeibo: EditText = root.findViewById(R.id.et_weibo)
    var vm: AuthFansClubViewModel? = null
        set(value) {
            field = value
            // The observer is added only if a lifecycle owner is already set; a vm assigned before
            // setLifecycleOwner refreshes only on explicit rebinds.
            lifecycleOwner?.let { owner -> value?.fansClubInfo?.observe(owner) { requestRebind() } }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as AuthFansClubViewModel?
            else -> return false
        }
        return true
    }

    /** The form's text fields and the views that edit them (two-way). */
    private val form = listOf(etName to FansClubInfo::name, etDuty to FansClubInfo::duty, etPhone to FansClubInfo::phone, etWechat to FansClubInfo::wechat, etEmail to FansClubInfo::email, etWeibo to FansClubInfo::weibo, etInputClubInfo to FansClubInfo::intro)

    /**
     * Kotlin runs initializers in declaration order, so this block sees the view fields and form
     * already built; placed above form, it would find form null.
     */
    init {
        setRootTag(root)
        // Each listener sets its property on the current FansClubInfo in place, so fansClubInfo's
        // observers, the rebind one included, are not triggered by typing.
        form.forEach { (view, field) ->
            view.doAfterTextChanged { text -> vm?.fansClubInfo?.value?.let { field.set(it, text.toString()) } }
        }
    }

    override fun executeBindings() {
        val info = vm?.fansClubInfo?.value ?: return
        // Only fields whose text differs from the property are rewritten: when a new FansClubInfo
        // is posted, an unchanged phone field keeps its cursor.
        form.forEach { (view, field) -> if (view.text.toString() != field.get(info)) view.setText(field.get(info)) }
    }

    /**
     * LiveData changes reach this binding through the observer in the vm setter, not through data
     * binding's field tracking.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAuthFansClubLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_auth_fans_club_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityAuthFansClubLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
