/*
 * Binds the profile editor to UserInfoEditViewModel: the user held in its LiveData fills the
 * nickname box and avatar, and typing in the box writes the nickname back into that same user
 * object. Changes reach the views through the LiveData registered in slot 0, which reruns
 * executeBindings. Edits leave through the text watcher, and neither path feeds back into the
 * other.
 */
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
import android.text.Editable
import android.text.TextWatcher
import com.bumptech.glide.Glide
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_edit_user_info_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the view model's user (avatar,
 * nickname) and writes nickname edits back (two-way).
 */
class ActivityEditUserInfoLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    @JvmField val ivAvatar: ImageView = root.findViewById(R.id.iv_avatar)
    @JvmField val etUserNickName: EditText = root.findViewById(R.id.et_user_nick_name)
    @JvmField val btnSave: TextView = root.findViewById(R.id.btn_save)
    /**
     * Tagging the root lets DataBindingUtil.bind and getBinding map the view back to this binding.
     */
    init {
        setRootTag(root)
        etUserNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Mutates the user held by the LiveData instead of setting a new value, so a
                // keystroke does not notify observers or cause a rebind; with no vm or no user yet
                // the edit is dropped.
                vm?.getUserInfoLive()?.value?.nickname = s.toString()
            }
        })
    }
    var vm: UserInfoEditViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as UserInfoEditViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        updateLiveDataRegistration(0, vm?.getUserInfoLive())
        val user = vm?.getUserInfoLive()?.value
        // Text is replaced only when it differs, because setText would move the cursor and fire
        // the watcher again with the same nickname; a null user compares as empty.
        if (etUserNickName.text.toString() != (user?.nickname ?: "")) etUserNickName.setText(user?.nickname)
        Glide.with(ivAvatar).load(user?.avatarUrl).into(ivAvatar)
    }

    /**
     * Returning true for slot 0 makes the base class schedule a rebind whenever the registered
     * LiveData changes.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = localFieldId == 0

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEditUserInfoLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_edit_user_info_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityEditUserInfoLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
