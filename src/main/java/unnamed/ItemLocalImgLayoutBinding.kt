/*
 * Reflects a local photo's picked state in a radio button. setItem stores the Photo and requests a
 * rebind, and executeBindings both reads isCheck and registers on it. The superclass is built with
 * one local field, so slot 0 holds that registration. A later change to isCheck calls
 * onFieldChange, and because it answers true, another rebind is scheduled that rechecks the
 * button.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import android.widget.ImageView
import android.widget.RadioButton
import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * Binding of layout/item_local_img_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id;
 * executeBindings checks the box while the photo is picked.
 */
class ItemLocalImgLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        setRootTag(root)
    }

    @JvmField val ivPhoto: ImageView = root.findViewById(R.id.iv_photo)
    @JvmField val rbCheck: RadioButton = root.findViewById(R.id.rb_check)
    /**
     * Private with an explicit setter, so every assignment goes through requestRebind.
     */
    private var item: Photo? = null

    fun setItem(item: Photo?) { this.item = item; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> setItem(value as Photo?)
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // Without a photo, nothing is registered or changed, and the button and slot 0 keep their
        // last state.
        val item = item ?: return
        // Registering slot 0 on the current photo's isCheck replaces the registration on the
        // previous photo's, so only the shown photo triggers rebinds.
        updateRegistration(0, item.isCheck)
        rbCheck.isChecked = item.isCheck.get()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLocalImgLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_local_img_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemLocalImgLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
