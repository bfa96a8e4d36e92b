package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_ido_card_search_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables held as they are; executeBindings does not show them yet.
 */
class ActivityIdoCardSearchLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val etSearch: EditText = root.findViewById(R.id.et_search)
    @JvmField val llSearchList: LinearLayout = root.findViewById(R.id.ll_search_list)
    @JvmField val clDeleteAllHistoricalRecords: ConstraintLayout = root.findViewById(R.id.cl_delete_all_historical_records)
    @JvmField val ivClearHistory: ImageView = root.findViewById(R.id.iv_clear_history)
    @JvmField val rvHistory: RecyclerView = root.findViewById(R.id.rv_history)
    @JvmField val refresh: SmartRefreshLayout = root.findViewById(R.id.refresh)
    @JvmField val rvSearchResult: RecyclerView = root.findViewById(R.id.rv_search_result)
    var listViewModel: Any? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.listViewModel -> listViewModel = value
            else -> return false
        }
        return true
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdoCardSearchLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_ido_card_search_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityIdoCardSearchLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
