package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The source library's picture grid (收藏 / 高清大图 / 最新上传): tapping a picture puts it into the
 * next empty slot of the edit screen; an EmptyStateItem row shows when there is nothing.
 */
class PictureAdapter(private val callback: PhotoSelectCallback) : BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(PictureProvider())
        addItemProvider(ImageItemProvider())
    }

    /**
     * Type 5000 marks the EmptyStateItem row and must match the view type of the empty-state
     * provider registered in init; every other row is type 0, the picture provider.
     */
    override fun getItemType(data: List<ListItem>, position: Int) = if (data[position] is EmptyStateItem) 5000 else 0

    inner class PictureProvider : BaseMultiItemQuickAdapter<ItemCloudEditCommonLayoutBinding>() {
        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.item_cloud_edit_common_layout

        override fun bindItem(helper: BaseViewHolder, binding: ItemCloudEditCommonLayoutBinding, item: ListItem) {
            binding.item = item as? GalleryVideoItemViewModel
        }

        override fun onClick(helper: BaseViewHolder, view: android.view.View, data: ListItem, position: Int) {
            // A picture already ticked is ignored, so one tap can never put the same picture into
            // two slots.
            if (data !is GalleryVideoItemViewModel || data.check.get()) return
            // The tap is refused once countUnselected reaches maxCount; nothing is ticked or
            // passed on in that case.
            if (SelectionManager.countUnselected() >= SelectionManager.maxCount) {
                ToastUtils.show("选择图片不能超过${SelectionManager.maxCount}张")
                return
            }
            // The tick is set before the picture is registered and handed on, so the grid already
            // shows it as taken when the edit screen fills the slot.
            data.check.set(true)
            SelectionManager.select(data)
            callback.onPhotoSelected(data, null)
        }
    }
}
