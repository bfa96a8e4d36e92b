/*
 * Shows the card held in vm.cardInfoLiveData: executeBindings registers that LiveData as local
 * field 0, then sets the title, the lock switch and the cover from its current value. Typing in
 * the title writes into that value's title in place. The constructor reserves one local field, the
 * 1 passed to ViewDataBinding, for this registration.
 */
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
import com.bumptech.glide.Glide
import androidx.core.widget.doAfterTextChanged

/**
 * Binding of layout/activity_edit_card_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): shows the card (cover, lock); the title is bound two-way
 * to the card.
 */
class ActivityEditCardLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        setRootTag(root)
    }

    @JvmField val ivCover: ImageView = root.findViewById(R.id.iv_cover)
    @JvmField val etCardTitle: EditText = root.findViewById(R.id.et_card_title)
    @JvmField val btnLock: TextView = root.findViewById(R.id.btn_lock)
    @JvmField val switchLock: SwitchCompat = root.findViewById(R.id.switch_lock)
    @JvmField val btnDelete: TextView = root.findViewById(R.id.btn_delete)
    var vm: IdolCardEditViewModel? = null
        set(value) { field = value; requestRebind() }

    init {
        etCardTitle.doAfterTextChanged { vm?.cardInfoLiveData?.value?.title = it.toString() }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as IdolCardEditViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val card = vm?.cardInfoLiveData ?: return
        // Registering before reading the value means a card posted later, even while the value is
        // still null, reaches onFieldChange and causes a rebind.
        updateLiveDataRegistration(0, card)
        val info = card.value ?: return
        if (etCardTitle.text.toString() != info.title) etCardTitle.setText(info.title)
        // Only a lockStatus of 1 checks the switch; 0 or any other value leaves it off.
        switchLock.isChecked = info.lockStatus == 1
        // Glide is asked to load the cover on every rebind, even when coverUrl is unchanged.
        Glide.with(ivCover).load(info.coverUrl).into(ivCover)
    }

    /**
     * Returning true tells data binding that the registered LiveData's change needs a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEditCardLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_edit_card_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityEditCardLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
