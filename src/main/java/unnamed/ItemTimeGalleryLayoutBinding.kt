/*
 * Shows one group of the time gallery. A GalleryItemVm set as item, directly or through
 * setVariable, requests a rebind, and executeBindings loads the thumbnail of the group's first
 * entry and writes the group's name into tvDate. Both views are public, so code outside the
 * binding can reach them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_time_gallery_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables; executeBindings shows them.
 */
class ItemTimeGalleryLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val ivImage: ImageView = root.findViewById(R.id.iv_image)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tv_date)
    var item: GalleryItemVm? = null
        set(value) { field = value; requestRebind() }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as GalleryItemVm?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item leaves the image and text of the previous group in place.
        val item = item ?: return
        // Only the first entry's thumbUrl is used. With entries A and B, A's thumbnail shows; for
        // an empty items list, firstOrNull gives null and Glide receives a null model.
        Glide.with(ivImage).load(item.items.firstOrNull()?.thumbUrl).into(ivImage)
        // tvDate shows item.name as it is; no date is computed here.
        tvDate.text = item.name
    }

    /**
     * Nothing is observed, so a change inside the group shows only after item is set again or
     * invalidateAll runs.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTimeGalleryLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_time_gallery_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemTimeGalleryLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
