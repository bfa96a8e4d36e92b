package unnamed

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMultiItemQuickAdapter<T : ViewDataBinding> : ItemProviderBase<ListItem>() {

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        ViewUtils.clearBinding(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: ListItem) {
        val binding = ViewUtils.getBinding(helper.itemView)
        // Views without a binding are skipped, so bindItem never runs for them.
        if(binding == null)
            return
        bindItem(helper, binding as T, item)
        // Applies the bound values now instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    abstract fun bindItem(helper: BaseViewHolder, binding: T, item: ListItem)
}
