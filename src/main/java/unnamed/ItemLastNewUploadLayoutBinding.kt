/*
 * Shows the thumbnail of one gallery video. A GalleryVideoItemViewModel set as item, directly or
 * through setVariable, schedules a rebind, and executeBindings loads its thumbUrl into ivImage
 * with Glide. The class is open, so a subclass can reuse this view lookup and binding flow.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_last_new_upload_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables; executeBindings shows them.
 */
open class ItemLastNewUploadLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val ivImage: ImageView = root.findViewById(R.id.iv_image)
    var item: GalleryVideoItemViewModel? = null
        set(value) { field = value; requestRebind() }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as GalleryVideoItemViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item leaves the image untouched, so the view keeps its previous thumbnail until a
        // new item arrives.
        val item = item ?: return
        Glide.with(ivImage).load(item.thumbUrl).into(ivImage)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        /**
         * Inflates the layout and returns the binding DataBindingUtil builds for it, attaching it
         * to parent only when attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLastNewUploadLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_last_new_upload_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemLastNewUploadLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
