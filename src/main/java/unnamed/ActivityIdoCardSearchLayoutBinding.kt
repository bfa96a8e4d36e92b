/*
 * Connects the idol-card search box to IdolCardSearchViewModel.keyword in both directions, and
 * posts keyboard searches on the default EventBus. keyword is observed through slot 0, so each
 * change reruns executeBindings, which copies it into the box. Each edit in the box is written
 * back to keyword. Both directions compare before writing, so a change from one side does not
 * bounce back from the other.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import androidx.core.widget.doAfterTextChanged
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus

/**
 * Binding of layout/activity_ido_card_search_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the search box is bound two-way to the view model's keyword,
 * and the keyboard's search key searches it (SearchEvent 0), which saves it to the history.
 */
class ActivityIdoCardSearchLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    /**
     * Runs before the view fields below are assigned, so it uses only the root.
     */
    init {
        setRootTag(root)
    }

    @JvmField val etSearch: EditText = root.findViewById(R.id.et_search)
    @JvmField val llSearchList: LinearLayout = root.findViewById(R.id.ll_search_list)
    @JvmField val clDeleteAllHistoricalRecords: ConstraintLayout = root.findViewById(R.id.cl_delete_all_historical_records)
    @JvmField val ivClearHistory: ImageView = root.findViewById(R.id.iv_clear_history)
    @JvmField val rvHistory: RecyclerView = root.findViewById(R.id.rv_history)
    @JvmField val refresh: SmartRefreshLayout = root.findViewById(R.id.refresh)
    @JvmField val rvSearchResult: RecyclerView = root.findViewById(R.id.rv_search_result)
    /**
     * Assigning a view model queues a rebind, which moves the slot-0 registration to its keyword.
     */
    var listViewModel: IdolCardSearchViewModel? = null
        set(value) { field = value; requestRebind() }

    /**
     * This block must follow the etSearch initializer, because Kotlin runs initializers and init
     * blocks in declaration order and etSearch would still be unset above it.
     */
    init {
        etSearch.doAfterTextChanged { text ->
            val keyword = listViewModel?.keyword ?: return@doAfterTextChanged
            // Setting an equal value would still notify keyword's observers and queue another
            // rebind, so equal text is skipped.
            if (keyword.value != text.toString()) keyword.value = text.toString()
        }
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Takes the text from the box itself, so the posted keyword is what is on screen
                // even while a rebind is pending.
                EventBus.getDefault().post(SearchEvent(0, etSearch.text.toString()))
            }
            // Returning false leaves the action unconsumed, so the EditText's own editor-action
            // handling still runs.
            false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.listViewModel -> listViewModel = value as IdolCardSearchViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        updateLiveDataRegistration(0, listViewModel?.keyword)
        // With no view model or a null keyword the box keeps its text, but the registration above
        // is already in place, so a later value still arrives.
        val keyword = listViewModel?.keyword?.value ?: return
        if (etSearch.text.toString() != keyword) etSearch.setText(keyword)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = localFieldId == 0

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdoCardSearchLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_ido_card_search_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityIdoCardSearchLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
