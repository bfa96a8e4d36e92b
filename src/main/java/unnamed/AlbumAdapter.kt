package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huantansheng.easyphotos.models.album.entity.AlbumItem

class AlbumAdapter : BaseQuickAdapter<AlbumItem, BaseViewHolder>(R.layout.album_item) {

    /**
     * Resolved lazily on first bind, once per adapter instance.
     */
    private val padding by lazy {
        DimenResolver.getPixelSize(R.dimen.scale_content_margin)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The first row gets a doubled top inset, giving the list a larger leading gap; every row
        // keeps doubled side padding and single bottom padding.
        if (position == 0) {
            holder.itemView.setPadding(padding * 2, padding * 2, padding * 2, padding)
        } else {
            holder.itemView.setPadding(padding * 2, padding, padding * 2, padding)
        }
    }

    override fun unbind(viewHolder: BaseViewHolder, position: Int) {
        super.unbind(viewHolder, position)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: AlbumItem) {
        val binding = DataBindingUtil.getBinding<AlbumItemBinding>(holder.itemView)
        binding?.run {
            AppConstants.imageLoader.loadImage(context, item.coverImageUri, ivCover)
            tvName.text = item.name
            // Shows the number of photos in the album, not a stored count.
            tvCount.text = item.photos.size.toString()
            executePendingBindings()
        }
    }
}
