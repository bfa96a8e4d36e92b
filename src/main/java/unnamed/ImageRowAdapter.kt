/*
 * Lays out rows of three gallery media and opens the big image viewer for the one that is tapped.
 * bindItem sets the row height from the row item and feeds each slot's spanSize into a
 * ConstraintSet cloned from the row. Child clicks map the slot to a flat index across all rows.
 */
package unnamed

import android.view.View
import com.rensanix.ringme.ui.widget.dialog.ImageGalleryBigPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageRowAdapter constructor(
    private val popupWidth: Int,
    private val popupHeight: Int,
    private val popupPadding: Int
) : BaseMultiItemQuickAdapter<ItemGalleryBinding>() {

    init {
        // Without registering the three image views, onChildClick never fires for them.
        addChildClickViewIds(R.id.iv_image1, R.id.iv_image2, R.id.iv_image3)
    }

    override val layoutId: Int
        get() = R.layout.item_gallery

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ItemGalleryBinding,
        item: ListItem
    ) {
        if (item is GalleryItemVm) {
            binding.item = item

            binding.clParent.layoutParams = binding.clParent.layoutParams.apply {
                height = item.height
            }
            // Cloning first starts from the row's current constraints, so only what is set next
            // differs.
            val set = ConstraintSet()
            set.clone(binding.clParent)
            set.B(binding.ivImage1.id, item.getItem(0).spanSize)
            set.B(binding.ivImage2.id, item.getItem(1).spanSize)
            set.B(binding.ivImage3.id, item.getItem(2).spanSize)

            set.d(binding.clParent)
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)

        if (data is GalleryItemVm) {
            when (view.id) {
                // Each row holds three media, so the middle image of row 2 is index 2 * 3 + 1 = 7.
                R.id.iv_image1 -> openPreview(position * 3, data.getItem(0))
                R.id.iv_image2 -> openPreview(position * 3 + 1, data.getItem(1))
                R.id.iv_image3 -> openPreview(position * 3 + 2, data.getItem(2))
            }
        }
    }

    fun openPreview(
        currentIndex: Int,
        galleryVideoItemViewModel: GalleryVideoItemViewModel,
    ) {
        val pop = ImageGalleryBigPopup(context, popupWidth, popupHeight, popupPadding)

        pop.setData(null, currentIndex)
        // Carries the shared search keyword into the viewer.
        pop.searchKeyword = CommonData.searchKeyword
        pop.setShowToolbar(false)
        pop.setShowIndicator(false)

        val builder = PopupBuilder.ConfirmPopupBuilder(context)
        builder.setCancelable(true)
        builder.setContentView(pop)

        // The viewer opens on the tapped medium's id at its flat index.
        pop.show(
            galleryVideoItemViewModel.mediaId,
            0,
            currentIndex
        )
    }


    override val itemViewType: Int
        get() = 0
}
