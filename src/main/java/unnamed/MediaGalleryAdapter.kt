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
        openMedia(position, spanCount)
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

/**
 * Opens the cell at [position] of a gallery list of the idol [spanCount]: an image in the big image viewer, a video in
 * the player, each on that list's media, the list [galleryType] (0 latest uploads, 1 timeline, 2 search for the
 * stored keyword, 3 my uploads, 4 my collection, 5 the category [libId]). The home's latest uploads and the other
 * lists' cells share it.
 */
fun BaseQuickAdapter<*, *>.openMedia(position: Int, spanCount: Int, galleryType: Int = 0, libId: Int = 1) {
    val keyword = if (galleryType == 2) CommonData.getKeyword() else ""
    // Only GalleryVideoItemViewModel items respond; mediaType 1 opens a gallery popup, 2 opens
    // video details, and any other value does nothing.
    when (val item = this.data[position]) {
        is GalleryVideoItemViewModel ->
            when (item.mediaType) {
                1 -> ImageGalleryBigPopup(context, spanCount, galleryType, libId).apply {
                    setSrcView(null, position)
                    searchKeyword = CommonData.getKeyword()
                    hasNext = false
                    hasPrev = false
                    val builder = XPopup.Builder(this@openMedia.context)
                    // The popup is kept when dismissed instead of being destroyed.
                    builder.isDestroyOnDismiss(false)
                    builder.asCustom(this)
                    // The clicked position is passed as filter here and to the video details
                    // route.
                    this.resetAndLoad(item.mediaId, 0, position, keyword)
                }
                2 -> NavigationRoutes.navigator.openGalleryVideoDetails(galleryType, spanCount,
                    byRecommend = 0,
                    optId = item.mediaId, filter = position, secondClassifyCode = keyword, categoryType = libId)
            }
    }
}
