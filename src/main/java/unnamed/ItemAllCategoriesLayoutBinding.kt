/*
 * Shows a media category: Glide loads info.image into ivImage and typeName fills tvName. Setting
 * info, directly or through setVariable with BR.info, only schedules a rebind; the views change
 * when executeBindings runs.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_all_categories_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables; executeBindings shows them.
 */
class ItemAllCategoriesLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Throws at construction if the inflated layout has no view with this id, because the field's
     * type is non-null.
     */
    @JvmField val ivImage: ImageView = root.findViewById(R.id.iv_image)
    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    var info: MediaCategoryItemVm? = null
        set(value) { field = value; requestRebind() }

    init {
        // Tags the root with this binding so that DataBindingUtil.getBinding and bind return this
        // instance for the view.
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.info -> info = value as MediaCategoryItemVm?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null info returns early and leaves the views showing whatever they showed before.
        val info = info ?: return
        Glide.with(ivImage).load(info.image).into(ivImage)
        tvName.text = info.typeName
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Always true, so every executePendingBindings call runs executeBindings.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAllCategoriesLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_all_categories_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemAllCategoriesLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
