/*
 * Data binding for the gallery viewer's bottom bar: it holds the bar's views, takes the item and
 * loading variables through setVariable, and on each rebind writes the item's collect text and
 * icon onto tvBindIdol. Registering item.collected as an observed field makes a later change to it
 * rebind the bar without the caller asking.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/big_gallery_image_bottom_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the item's collect state on tvBindIdol (its click collects or uncollects, ImageGalleryBigPopup).
 */
class BigGalleryImageBottomLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    /**
     * Tags the root with this binding so that DataBindingUtil.getBinding and bind called on that
     * view find it.
     */
    init {
        setRootTag(root)
    }

    @JvmField val tvDetail: TextView = root.findViewById(R.id.tv_detail)
    @JvmField val rvTags: RecyclerView = root.findViewById(R.id.rv_tags)
    @JvmField val tvBindIdol: TextView = root.findViewById(R.id.tv_bind_idol)
    @JvmField val ivMore: ImageView = root.findViewById(R.id.iv_more)
    var item: GalleryVideoItemViewModel? = null
        set(value) { field = value; requestRebind() }
    var loading: ObservableBoolean? = null
        set(value) { field = value; requestRebind() }

    /**
     * Returns false for any other variable id, which tells the caller this layout has no such
     * variable.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as GalleryVideoItemViewModel?
            BR.loading -> loading = value as ObservableBoolean?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val item = item ?: return
        // Slot 0 is the single observed field the constructor reserves; a change to collected
        // calls onFieldChange, and its true answer schedules executeBindings again.
        updateRegistration(0, item.collected)
        // Example: when collected is true, both the text and the left-hand icon come from
        // getCollectText(true) and getCollectIcon(true).
        tvBindIdol.text = item.getCollectText(item.collected.get())
        tvBindIdol.setCompoundDrawablesWithIntrinsicBounds(item.getCollectIcon(item.collected.get()), null, null, null)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BigGalleryImageBottomLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.big_gallery_image_bottom_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): BigGalleryImageBottomLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
