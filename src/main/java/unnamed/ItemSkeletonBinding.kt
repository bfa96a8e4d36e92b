package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR

/**
 * Skeleton binding, written by hand, of a list row whose code reads no view by id: the layout variable item held
 * as it is; executeBindings does not show it. The layouts with these views subclass it.
 */
open class ItemSkeletonBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    var item: Any? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value
            else -> return false
        }
        return true
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = false
}
