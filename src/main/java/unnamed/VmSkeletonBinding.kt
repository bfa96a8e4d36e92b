package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR

/**
 * Base, written by hand, of the screens' bindings that hold their layout variable (BR.vm, or the [variableId] their
 * screen binds) as it is. A subclass adds the views its code reads; where its layout shows members of the view
 * model, it overrides executeBindings and passes [localFieldCount] for the LiveData it observes, so a change redraws.
 */
open class VmSkeletonBinding(bindingComponent: DataBindingComponent?, root: View, localFieldCount: Int = 0, private val variableId: Int = BR.vm) :
    ViewDataBinding(bindingComponent, root, localFieldCount) {
    init {
        // Tags the root so DataBindingUtil can find this binding from the view.
        setRootTag(root)
    }

    var vm: Any? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Only the configured id is taken; any other id returns false, meaning not handled.
            this.variableId -> vm = value
            else -> return false
        }
        return true
    }

    /**
     * The base draws nothing; subclasses that show view-model members override this.
     */
    override fun executeBindings() {}

    /**
     * Every change to an observed field requests a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true
}
