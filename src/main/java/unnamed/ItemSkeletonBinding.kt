package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR

/**
 * Binding, written by hand, of a list row: the layout variable item held as it is. executeBindings shows nothing
 * here; a row whose item holds something to show overrides it with a cast of item. The rows' bindings subclass it
 * with the views their code reads or shows.
 */
open class ItemSkeletonBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * setRootTag ties the root view to this binding, so DataBindingUtil.bind or getBinding on that
     * root finds it.
     */
    init {
        setRootTag(root)
    }

    var item: Any? = null
        set(value) { field = value; requestRebind() }

    /**
     * Returning false tells the caller this layout has no variable with that id; only BR.item is
     * taken.
     */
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

    /**
     * Always true, so a check for pending work never skips executeBindings.
     */
    override fun hasPendingBindings() = true
}
