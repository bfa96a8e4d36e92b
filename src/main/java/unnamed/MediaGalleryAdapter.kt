package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import android.view.View
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.ImageGalleryBigPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MediaGalleryAdapter(var spanCount: Int) :
    BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.layout_media_item) {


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
                        setData(null, position)
                        searchKeyword(CommonData.getKeyword())
                        setHasNext(false)
                        setHasPrev(false)
                        val builder = PopupFactory.ConfirmPopupBuilder(this@MediaGalleryAdapter.context)
                        // The popup is kept when dismissed instead of being destroyed.
                        builder.isDestroyOnDismiss(false)
                        builder.asCustom(this)
                        // The clicked position is passed as filter here and to the video details
                        // route.
                        this.resetAndLoad(item.mediaId, byMonth = 0, filter = position, secondClassifyCode = "")
                    }
                    2 -> NavigationRoutes.navigator.openGalleryVideoDetails(0, spanCount,
                        byRecommend = 0,
                        optId = item.mediaId, filter = position, secondClassifyCode = "")
                }
        }
    }


    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val videoView = holder.itemView as? GalleryVideoItemView
        // Views that are not a GalleryVideoItemView, or items of another type, are left unbound
        // and keep earlier content.
        if (videoView != null && item is GalleryVideoItemViewModel) {
            videoView.run {
                bind(item)
                refresh()
            }
        }
    }
}
