package unnamed

import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_upload_nine_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables; executeBindings shows them.
 */
class ItemUploadNineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val ivUploadCover: ImageView = root.findViewById(R.id.iv_upload_cover)
    @JvmField val ivCover: ImageView = root.findViewById(R.id.ivCover)
    @JvmField val ivD: ImageView = root.findViewById(R.id.ivD)
    var url: String? = null
        set(value) { field = value; requestRebind() }
    /**
     * Nullable on purpose: null means never set, and executeBindings treats it as false, like the
     * other flags.
     */
    var upload: Boolean? = null
        set(value) { field = value; requestRebind() }
    var editable: Boolean? = null
        set(value) { field = value; requestRebind() }
    var hideRemoveIcon: Boolean? = null
        set(value) { field = value; requestRebind() }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Each variable is cast to its own type; a value of the wrong type throws
            // ClassCastException, while null clears it.
            BR.url -> url = value as String?
            BR.upload -> upload = value as Boolean?
            BR.editable -> editable = value as Boolean?
            BR.hideRemoveIcon -> hideRemoveIcon = value as Boolean?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A cell shows its picture; the placeholder (upload) is the add button and has no remove icon.
        Glide.with(ivCover).load(url).into(ivCover)
        // Only an explicit true hides the remove icon: upload null and hideRemoveIcon null leave
        // it visible, while upload true alone hides it.
        ivD.visibility = if (upload == true || hideRemoveIcon == true) View.GONE else View.VISIBLE
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemUploadNineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_upload_nine_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemUploadNineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
