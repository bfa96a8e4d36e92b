/*
 * Shows the card being published: its title, date and lock switch come from vm.cardInfo. Assigning
 * vm requests a rebind. executeBindings registers cardInfo at local field 0, so each new value
 * triggers another rebind. Title edits go back onto the current card object.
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
import androidx.core.widget.doAfterTextChanged

/**
 * Binding of layout/activity_release_card_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): shows the new card's date and lock; the title is bound
 * two-way to the card.
 */
class ActivityReleaseCardLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    /**
     * The root is tagged before the views are looked up so DataBindingUtil can map the root view
     * to this binding.
     */
    init {
        setRootTag(root)
    }

    @JvmField val ivAddCardCover: ImageView = root.findViewById(R.id.iv_add_card_cover)
    @JvmField val ivAddAuthInfo: ImageView = root.findViewById(R.id.iv_add_auth_info)
    @JvmField val etCardTitle: EditText = root.findViewById(R.id.et_card_title)
    @JvmField val tvCardTime: TextView = root.findViewById(R.id.tv_card_time)
    @JvmField val ivLockTip: ImageView = root.findViewById(R.id.iv_lock_tip)
    @JvmField val switchLock: SwitchCompat = root.findViewById(R.id.switch_lock)
    var vm: PublishCardViewModel? = null
        set(value) { field = value; requestRebind() }

    init {
        // The listener changes the title on the current card object instead of posting a new
        // LiveData value. If there is no model or card yet, the edit is ignored.
        etCardTitle.doAfterTextChanged { vm?.cardInfo?.value?.title = it.toString() }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as PublishCardViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val card = vm?.cardInfo ?: return
        // Slot 0 is the single local field declared in the constructor. A new cardInfo value
        // reaches onFieldChange, which requests a rebind, but LiveData is observed only once a
        // lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, card)
        // If the card is null, the views keep what they showed before.
        val info = card.value ?: return
        // Comparing first avoids resetting the cursor. It also avoids a pointless write through
        // the title listener.
        if (etCardTitle.text.toString() != info.title) etCardTitle.setText(info.title)
        // A date of 0 leaves the field blank, and any other date shows formattedDate.
        tvCardTime.text = if (info.date == 0) "" else info.formattedDate
        // Only a lockStatus of 1 checks the switch; 0, 2 or any other value leaves it unchecked.
        switchLock.isChecked = info.lockStatus == 1
    }

    /**
     * Returning true means any change in a registered field schedules executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityReleaseCardLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_release_card_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityReleaseCardLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
