package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_login_first_pick_idol_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id, and the view model
 * (variable listViewModel); the screen fills the list and the confirm button itself, so nothing is bound.
 */
class ActivityLoginFirstPickIdolLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Tags the root so DataBindingUtil can find this binding from the view.
     */
    init {
        setRootTag(root)
    }

    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val rvIdols: RecyclerView = root.findViewById(R.id.rv_idols)
    @JvmField val btnConfirm: TextView = root.findViewById(R.id.btn_confirm)
    /**
     * Held for the screen to read. No view here shows it, yet setting it still requests a rebind.
     */
    var listViewModel: IdolSearchViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Any other variable id returns false, telling the caller this layout lacks it.
            BR.listViewModel -> listViewModel = value as IdolSearchViewModel?
            else -> return false
        }
        return true
    }

    /**
     * Nothing to bind: the screen fills the list and the confirm button.
     */
    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Nothing is ever pending, since executeBindings does no work.
     */
    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLoginFirstPickIdolLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_login_first_pick_idol_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityLoginFirstPickIdolLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
