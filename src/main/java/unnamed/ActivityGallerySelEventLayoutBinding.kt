/*
 * Carries the event picker's search box from view to model only: each edit is written into
 * vm.searchKeyword, while executeBindings is empty, so the model's keyword is never copied back
 * into the field. No local field is tracked and hasPendingBindings reports false, so the rebind
 * requested by setting vm has nothing to apply.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_gallery_sel_event_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The typed keyword goes back to vm.searchKeyword
 * (two-way; nothing else sets it); the screen fills the list itself.
 */
class ActivityGallerySelEventLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val searchInput: EditText = root.findViewById(R.id.search_input)
    @JvmField val timeButton: TextView = root.findViewById(R.id.time_button)
    @JvmField val addEventButton: TextView = root.findViewById(R.id.add_event_button)
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val confirmButton: TextView = root.findViewById(R.id.confirm_button)
    var vm: GallerySelEventViewModel? = null
        set(value) { field = value; requestRebind() }

    init {
        // @={vm.searchKeyword}: the typed keyword goes back to the view model
        searchInput.doAfterTextChanged { text -> vm?.searchKeyword?.let { if (it.value != text.toString()) it.value = text.toString() } }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as GallerySelEventViewModel?
            else -> return false
        }
        return true
    }

    /**
     * Nothing from vm is written into the views.
     */
    override fun executeBindings() {}

    /**
     * With 0 local fields passed to the constructor nothing is tracked, and false asks for no
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Reports nothing awaiting a rebind, matching the empty executeBindings.
     */
    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGallerySelEventLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_gallery_sel_event_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityGallerySelEventLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
