/*
 * Binds a gallery group row or the empty state on one layout: executeBindings writes a
 * GalleryItemVm's name, or an EmptyStateItem's message, into tvDate. recyclerView is exposed as a
 * field but is not filled by this class. The class is open, so subclasses share this logic.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_gallery_image_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables; executeBindings shows them.
 */
open class ItemGalleryImageListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val tvDate: TextView = root.findViewById(R.id.tv_date)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    var item: ListItem? = null
        set(value) { field = value; requestRebind() }

    init {
        // Tags root with this binding so that DataBindingUtil.getBinding finds it.
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Any value that is not a ListItem throws ClassCastException at this cast.
            BR.item -> item = value as ListItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // Both handled types write the same view, so tvDate shows either a group name or an empty
        // message; other types and null leave it unchanged.
        when (val item = item) {
            is GalleryItemVm -> tvDate.text = item.name
            is EmptyStateItem -> tvDate.text = item.getEmptyMessage()
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGalleryImageListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_gallery_image_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemGalleryImageListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
