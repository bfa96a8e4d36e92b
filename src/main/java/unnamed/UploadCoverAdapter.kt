/*
 * Binds upload entries into cover cells through data binding, copying each item's url, upload
 * state and remove-icon flag plus the adapter-wide editable flag into the row binding, then
 * executing pending bindings at once.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UploadCoverAdapter : BaseQuickAdapter<UploadEventInfo, BaseViewHolder>
    (R.layout.item_upload_nine_layout){
    /**
     * Shared by all rows; a change shows only when rows are rebound.
     */
    var editable: Boolean = false
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
    override fun convert(holder: BaseViewHolder, item: UploadEventInfo) {
        val binding = DataBindingUtil.getBinding<ItemUploadNineLayoutBinding>(holder.itemView) ?: return
        binding.url = item.url
        binding.upload = item.isUpload
        binding.editable = editable
        binding.hideRemoveIcon = item.isHideRemoveIcon
        // A null or empty url gets the default background drawable, loaded through the application
        // context.
        if (item.url.isNullOrEmpty()){
            binding.ivUploadCover.background =
                ContextCompat.getDrawable(AppManager.getInstance().context, R.drawable.img_default_bg)
        }
        binding.executePendingBindings()
    }
}
