/*
 * Binds type-0 gallery rows with the item_gallery layout. When a child view of a video item is
 * clicked, it opens a cancelable popup that shows that item's media.
 */
package unnamed

import android.view.View
import com.rensanix.ringme.ui.widget.dialog.ImageGalleryBigPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageGalleryItem(
    val popupWidth: Int,
    val popupHeight: Int,
    val popupPadding: Int,
) : BaseMultiItemQuickAdapter<ItemGalleryBinding>() {

    /**
     * Items other than GalleryVideoItemViewModel leave the binding as it was.
     */
    override fun bindItem(holder: BaseViewHolder, binding: ItemGalleryBinding, item: ListItem) {
        if (item is GalleryVideoItemViewModel) {
            binding.item = item
        }
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_gallery

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        viewModel: ListItem,
        position: Int
    ) {
        super.onChildClick(holder, view, viewModel, position)
        if (viewModel is GalleryVideoItemViewModel) {
            openImagePopup(position, viewModel)
        }
    }

    /**
     * Builds the popup from the constructor sizes and turns off previous/next navigation. It then
     * loads the clicked item's mediaId at the clicked position before showing the dialog.
     */
    fun openImagePopup(position: Int, viewModel: GalleryVideoItemViewModel) {
        val popup = ImageGalleryBigPopup(context, popupWidth, popupHeight, popupPadding)
        popup.setData(null, position)
        popup.searchKeyword = CommonData.getSearchKeyword()
        popup.hasPrev = false
        popup.showNext = false

        val builder = PopupBuilder.ConfirmPopupBuilder(context)
        builder.setCancelable(true)
        builder.setContent(popup)
        popup.setMedia(viewModel.mediaId, 0, position)
        builder.show()
    }
}
