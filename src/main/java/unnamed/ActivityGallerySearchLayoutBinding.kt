/*
 * Binds the gallery search screen by hand: views are found by id when constructed, and
 * listViewModel is the one layout variable. The keyword LiveData and the search box mirror each
 * other. The box writes back on every edit, and the observer set in executeBindings writes into
 * the box. Each side skips equal text, so neither write starts a loop. Setting the view model or
 * calling invalidateAll marks bindings pending and asks for a rebind, and executeBindings clears
 * the mark.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import org.greenrobot.eventbus.EventBus
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_gallery_search_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables; executeBindings shows them.
 */
class ActivityGallerySearchLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        // Tags the root with this binding, so DataBindingUtil can find it again from the view.
        setRootTag(root)
    }

    @JvmField val searchInput: EditText = root.findViewById(R.id.search_input)
    @JvmField val clearButton: ImageView = root.findViewById(R.id.clear_button)
    @JvmField val llSearchList: LinearLayout = root.findViewById(R.id.ll_search_list)
    @JvmField val clDeleteAllHistoricalRecords: ConstraintLayout = root.findViewById(R.id.cl_delete_all_historical_records)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val llGalleryLayout: LinearLayout = root.findViewById(R.id.ll_gallery_layout)
    @JvmField val tabLayout: com.rensanix.ringme.ui.widget.tab.CommonTabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)
    private var pendingBindings = false
    var listViewModel: SearchRecordViewModel? = null
        set(value) { field = value; pendingBindings = true; requestRebind() }

    /**
     * Init blocks run in source order together with the property initializers, so this block has
     * to stay below the view fields it uses.
     */
    init {
        // @={listViewModel.keyword}: edits go back to the keyword; the search key saves it to the history.
        searchInput.doAfterTextChanged { text ->
            listViewModel?.keyword?.let { if (it.value != text.toString()) it.value = text.toString() }
        }
        searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text posted is read from the box at the moment the key is pressed.
                EventBus.getDefault().post(SearchEvent(2, searchInput.text.toString()))
            }
            // Returning false leaves the action unconsumed, so the keyboard's own handling still
            // runs.
            false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.listViewModel -> listViewModel = value as SearchRecordViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        pendingBindings = false
        val keyword = listViewModel?.keyword ?: return
        // lifecycleOwner must be set before the first pass, as !! throws when it is null; the
        // observer lasts as long as that owner.
        keyword.observe(lifecycleOwner!!) { if (searchInput.text.toString() != it) searchInput.setText(it) }
    }

    /**
     * No observable fields are registered (the constructor passes 0 local fields), so no field
     * change ever asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { pendingBindings = true; requestRebind() }

    override fun hasPendingBindings() = pendingBindings

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGallerySearchLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_gallery_search_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityGallerySearchLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
