package unnamed

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/** The timeline row of the gallery home (one cell per day); [idolId] is the gallery's idol. */
class TimelineAdapter(var idolId: Int) : BaseQuickAdapter<GalleryItemVm, BaseViewHolder>(R.layout.item_time_gallery_layout) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // The binding is made once per view holder; convert skips a holder with no binding.
        DataBindingUtil.bind<ItemTimeGalleryLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: GalleryItemVm) {
        val binding = DataBindingUtil.getBinding<ItemTimeGalleryLayoutBinding>(holder.itemView) ?: return
        binding.item = item
        binding.executePendingBindings()
    }
}
