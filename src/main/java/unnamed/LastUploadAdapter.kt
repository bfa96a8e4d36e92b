package unnamed

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/** The latest uploads grid of the gallery home; [idolId] is the gallery's idol. */
class LastUploadAdapter(var idolId: Int) : BaseQuickAdapter<GalleryVideoItemViewModel, BaseViewHolder>(R.layout.item_last_new_upload_layout) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemLastNewUploadLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: GalleryVideoItemViewModel) {
        val binding = DataBindingUtil.getBinding<ItemLastNewUploadLayoutBinding>(holder.itemView) ?: return
        binding.item = item
        binding.executePendingBindings()
    }
}
