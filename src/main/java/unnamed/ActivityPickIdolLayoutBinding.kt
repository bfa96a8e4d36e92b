/*
 * Ties the idol search box to the view model's searchKeyWord in both directions and exposes the
 * lists and buttons by id. Setting listViewModel requests a rebind, and executeBindings then
 * copies the keyword into the box. A text listener writes edits back to the LiveData, and a
 * comparison on each side stops the two paths from feeding each other.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_pick_idol_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the search keyword and writes edits back
 * (two-way); the screen lists the idols itself.
 */
class ActivityPickIdolLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val rvSelected: RecyclerView = root.findViewById(R.id.rv_selected)
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val rvSearch: RecyclerView = root.findViewById(R.id.rv_search)
    @JvmField val tvDetermine: TextView = root.findViewById(R.id.tv_determine)
    @JvmField val etSearch: EditText = root.findViewById(R.id.et_search)
    /**
     * Assigning a model only schedules a rebind, so the box shows the keyword after the next
     * binding pass and not on this line.
     */
    var listViewModel: IdolSearchViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // A null value is accepted, but a value of any other type throws ClassCastException.
            BR.listViewModel -> listViewModel = value as IdolSearchViewModel?
            else -> return false
        }
        return true
    }

    init {
        // Tagging the root lets DataBindingUtil.bind find this binding again from the view.
        setRootTag(root)
        // two-way: the search box writes the keyword back to the view model
        etSearch.doAfterTextChanged { text ->
            val keyWord = listViewModel?.searchKeyWord ?: return@doAfterTextChanged
            // Without this check, the setText call in executeBindings would fire this listener and
            // write the same keyword back. Edits made while no model is set are dropped.
            if (keyWord.value != text.toString()) keyWord.value = text.toString()
        }
    }

    override fun executeBindings() {
        // A missing model or a null keyword shows an empty box.
        val keyWord = listViewModel?.searchKeyWord?.value ?: ""
        // Calling setText only on a real difference keeps the cursor in place and avoids
        // re-entering the listener.
        if (etSearch.text.toString() != keyWord) etSearch.setText(keyWord)
    }

    /**
     * Nothing is registered for observation, so a later keyword change in the model does not reach
     * the box until listViewModel is set again or invalidateAll runs.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPickIdolLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_pick_idol_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityPickIdolLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
