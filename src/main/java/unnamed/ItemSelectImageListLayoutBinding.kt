/*
 * Shows one slot of a chosen-images list from a PhotoSelectionItem. Setting item, directly or
 * through setVariable, requests a rebind. executeBindings then branches on isEmpty: it either
 * loads imageUrl and shows the close button, or clears the image and hides the button. Both views
 * are public for code outside the binding.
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
import com.bumptech.glide.Glide

/**
 * Binding of layout/item_select_image_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id;
 * executeBindings shows the item.
 */
class ItemSelectImageListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val ivImage: ImageView = root.findViewById(R.id.iv_image)
    @JvmField val ivClose: ImageView = root.findViewById(R.id.ivClose)
    var item: PhotoSelectionItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as PhotoSelectionItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item leaves the image and the close button as they were.
        val item = item ?: return
        // An empty slot gets setImageDrawable(null) rather than a Glide load, so no earlier
        // picture stays; otherwise imageUrl is loaded.
        if (item.isEmpty) ivImage.setImageDrawable(null) else Glide.with(ivImage).load(item.imageUrl).into(ivImage)
        // The close button follows the same flag: isEmpty true gives GONE and false gives VISIBLE,
        // so an empty slot offers nothing to remove.
        ivClose.visibility = if (item.isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * No field is registered, so a change to isEmpty or imageUrl shows only after item is set
     * again.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSelectImageListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_select_image_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemSelectImageListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
