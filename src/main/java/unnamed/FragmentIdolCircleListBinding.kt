package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/fragment_idol_circle_list.xml (a circle tab), written by hand: no data-binding compiler runs in
 * this build (com.rensanix.ringme.DataBinderMapperImpl constructs it). No variables.
 */
class FragmentIdolCircleListBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    /**
     * The layout's root must itself be the SmartRefreshLayout, or this cast throws.
     */
    @JvmField val refreshLayout: SmartRefreshLayout = root as SmartRefreshLayout
    /**
     * Construction fails if recycler_view is missing, because the field is non-null.
     */
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() {}

    /**
     * Nothing is ever pending, so executePendingBindings does nothing.
     */
    override fun hasPendingBindings() = false
}
