/*
 * Puts a category tag's name into a row whose root view is itself the TextView. Assigning item,
 * through the setter or setVariable, calls requestRebind, which schedules executeBindings for the
 * next frame unless executePendingBindings runs it sooner.
 */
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
 * Binding of layout/item_gallery_tag_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The root is the tag's text; executeBindings shows the item.
 */
class ItemGalleryTagLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        // Tags the root with this binding, so a later bind or DataBindingUtil.getBinding on the
        // same view returns this instance instead of building another.
        setRootTag(root)
    }

    var item: CategoryTagItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as CategoryTagItem?
            else -> return false
        }
        return true
    }

    /**
     * The cast throws ClassCastException if the layout's root is not a TextView. A null item
     * clears the text rather than keeping the old one.
     */
    override fun executeBindings() {
        (root as TextView).text = item?.tagName
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGalleryTagLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_gallery_tag_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemGalleryTagLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
