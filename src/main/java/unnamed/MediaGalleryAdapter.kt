package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import android.view.View
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.ImageGalleryBigPopup
import com.lxj.xpopup.XPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LastUploadAdapter(var spanCount: Int) :
    BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_last_new_upload_layout) {


    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)

        // Only GalleryVideoItemViewModel items respond; mediaType 1 opens a gallery popup, 2 opens
        // video details, and any other value does nothing.
        when (val item = this.data[position]) {
            is GalleryVideoItemViewModel ->
                when (item.mediaType) {
                    1 -> ImageGalleryBigPopup(context, spanCount, 0).apply {
                        setSrcView(null, position)
                        searchKeyword = CommonData.getKeyword()
                        hasNext = false
                        hasPrev = false
                        val builder = XPopup.Builder(this@LastUploadAdapter.context)
                        // The popup is kept when dismissed instead of being destroyed.
                        builder.isDestroyOnDismiss(false)
                        builder.asCustom(this)
                        // The clicked position is passed as filter here and to the video details
                        // route.
                        this.resetAndLoad(item.mediaId, 0, position, "")
                    }
                    2 -> NavigationRoutes.navigator.openGalleryVideoDetails(0, spanCount,
                        byRecommend = 0,
                        optId = item.mediaId, filter = position, secondClassifyCode = "")
                }
        }
    }


    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val videoView = DataBindingUtil.getBinding<ItemLastNewUploadLayoutBinding>(holder.itemView)
        // Views that are not a GalleryVideoItemView, or items of another type, are left unbound
        // and keep earlier content.
        if (videoView != null && item is GalleryVideoItemViewModel) {
            videoView.run {
                this.item = item
                executePendingBindings()
            }
        }
    }
}
