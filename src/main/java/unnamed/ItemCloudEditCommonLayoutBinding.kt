/*
 * Shows a gallery video's thumbnail with a check mark that follows the item's check observable.
 * The constructor reserves one observed field. executeBindings registers check in slot 0, so a
 * change calls onFieldChange, and its true result schedules a rebind that reads check again and
 * shows or hides ivCheck.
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
 * Binding of layout/item_cloud_edit_common_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id;
 * executeBindings shows the item.
 */
class ItemCloudEditCommonLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        setRootTag(root)
    }

    @JvmField val ivImage: ImageView = root.findViewById(R.id.iv_image)
    @JvmField val ivCheck: ImageView = root.findViewById(R.id.iv_check)
    var item: GalleryVideoItemViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as GalleryVideoItemViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val item = item ?: return
        // Calling this on each bind moves the listener to the current item's check when a recycled
        // row gets a new item.
        updateRegistration(0, item.check)
        Glide.with(ivImage).load(item.imageUrl).into(ivImage)
        // For example, check true gives VISIBLE, and false gives GONE, which also removes the
        // mark's space from the layout.
        ivCheck.visibility = if (item.check.get()) View.VISIBLE else View.GONE
    }

    /**
     * Returns true for any change, because check is the only observed field.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCloudEditCommonLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_cloud_edit_common_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemCloudEditCommonLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
