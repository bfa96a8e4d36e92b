package unnamed

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * The GIF category's grid: one cell per medium (or the empty row); [galleryType] 5 = a category, [categoriesId]. A cell
 * opens its medium on this list (openMedia).
 */
class GalleryAdapter(var idolId: Int, var galleryType: Int, var categoriesId: Int) :
    BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_gallery_gif_list_layout) {

    /**
     * position is the row's index in this adapter's data, and the empty row counts too.
     */
    init {
        setOnItemClickListener { _, _, position -> openMedia(position, idolId, galleryType, categoriesId) }
    }

    /**
     * The binding is made once per holder, so convert only has to look it up.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        // A holder without a binding is left unbound.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        binding.setVariable(BR.item, item)
        // Binds now, not on the next frame, so a recycled cell never shows the previous item.
        binding.executePendingBindings()
    }
}
