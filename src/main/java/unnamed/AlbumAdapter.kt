/*
 * Shows album entries in a list, each row with a cover image, the album name and its photo count.
 * Each item view is bound to data binding once, when its holder is created, so convert can fetch
 * that binding on every later bind. onBindViewHolder runs the base bind first, which calls
 * convert, and then sets row padding.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huantansheng.easyphotos.models.album.entity.AlbumItem
import com.rensanix.ringme.R

class AlbumAdapter : BaseQuickAdapter<AlbumItem, BaseViewHolder>(R.layout.item_img_album_layout) {

    /**
     * Resolved once, on the first bind, then reused for every row.
     */
    private val padding by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.scale_content_margin)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == 0) {
            // Only the first row doubles its top inset, so the list starts further from the edge.
            // With padding 8 px this gives 16 top and 8 bottom.
            holder.itemView.setPadding(padding * 2, padding * 2, padding * 2, padding)
        } else {
            holder.itemView.setPadding(padding * 2, padding, padding * 2, padding)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, position: Int) {
        super.onItemViewHolderCreated(viewHolder, position)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: AlbumItem) {
        val binding = DataBindingUtil.getBinding<ItemImgAlbumLayoutBinding>(holder.itemView)
        binding?.run {
            CommonData.loadPhoto(context, item.coverImageUri, ivCover)
            tvName.text = item.name
            tvCount.text = item.photos.size.toString()
            executePendingBindings()
        }
    }
}
