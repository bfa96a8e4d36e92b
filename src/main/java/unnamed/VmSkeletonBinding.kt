package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR

/**
 * Skeleton binding, written by hand, of a screen whose layout variable vm is held as it is; executeBindings does
 * not show it. The screens' bindings subclass it with the views their code reads.
 */
open class VmSkeletonBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    var vm: Any? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value
            else -> return false
        }
        return true
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = false
}
