/*
 * Base item provider that attaches a data binding to each row view when its holder is created. On
 * every convert it fetches that binding, passes it typed to the subclass's bindItem, and then
 * flushes the pending bindings.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMultiItemQuickAdapter<T : ViewDataBinding> : BaseItemProvider<ListItem>() {

    /** The adapter this provider serves, as the providers read it. */
    @get:JvmName("ownerAdapter")
    val adapter: BaseProviderMultiAdapter<ListItem>? get() = getAdapter()

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // The binding attached here is the one that getBinding finds later in convert.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: ListItem) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(helper.itemView)
        // A view with no attached binding is skipped, so bindItem never runs for it.
        if(binding == null)
            return
        bindItem(helper, binding as T, item)
        // Applies the subclass's changes to the views right away instead of on the next frame.
        binding.executePendingBindings()
    }

    abstract fun bindItem(helper: BaseViewHolder, binding: T, item: ListItem)
}
