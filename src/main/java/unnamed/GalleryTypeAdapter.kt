/*
 * Shows CodedMessage choices in item_sel_gallery_type_layout rows. Each row's binding is created
 * once with its view holder. On every convert, the binding is given the item and flushed at once.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/** The choices of the gallery filter popup (全部 / 精选 / 非精选). */
class GalleryTypeAdapter : BaseQuickAdapter<CodedMessage, BaseViewHolder>(R.layout.item_sel_gallery_type_layout) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CodedMessage) {
        // A row view that has no binding is skipped without any error.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        binding.setVariable(BR.item, item)
        binding.executePendingBindings()
    }
}
