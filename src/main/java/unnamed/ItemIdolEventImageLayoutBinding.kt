/*
 * Shows a material's source text and publish date. The class is open so the video row binding
 * reuses the same views and logic. Setting item schedules executeBindings through requestRebind.
 * With no observable slots (count 0), nothing inside the item triggers a refresh on its own.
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
import android.widget.TextView

/**
 * Binding of layout/item_idol_event_image_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): a material shows its source and date.
 */
open class ItemIdolEventImageLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    /**
     * These are public fields for callers that reach the views directly. A missing id throws
     * NullPointerException in the constructor.
     */
    @JvmField val tvSource: TextView = root.findViewById(R.id.tv_source)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tv_date)
    var item: EventMaterialItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as EventMaterialItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item returns early, so the views keep the previous material's texts.
        val item = item ?: return
        tvSource.text = item.getSourceText()
        tvDate.text = item.getPublishDate()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolEventImageLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_event_image_layout, parent, attachToParent)

        /**
         * The !! turns a null from DataBindingUtil.bind into a NullPointerException, so callers
         * get either a binding or an exception.
         */
        @JvmStatic
        fun bind(view: View): ItemIdolEventImageLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
