/*
 * Adapter for selectable image items that binds each GalleryVideoItemViewModel through data
 * binding. It enforces the SelectionManager limit when a check box is ticked. An accepted tick
 * marks the item, registers it with SelectionManager, posts an IntValueHolder event and reports
 * the count change to the owning picture screen.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageVideoAdapter(private val imageVideoInfoVm: ActivityPictureItem) :
    BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.image_item) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Creates the binding once per holder so that convert can fetch it with getBinding.
        DataBindingUtil.bind<ImageItemBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val binding = DataBindingUtil.getBinding<ImageItemBinding>(holder.itemView)
        if (binding != null && item is GalleryVideoItemViewModel) {
            binding.vm = item
            binding.executePendingBindings()
            // The listener is replaced on every bind, so a recycled holder reports only for its
            // current item.
            binding.rbCheck.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // At the limit the box is unticked again and a toast names the maximum. That
                    // untick re-enters this listener with false, so changeCount still runs.
                    if (SelectionManager.countUnselected() >= SelectionManager.getMaxCount()) {
                        binding.rbCheck.isChecked = false
                        ToastUtils.show("选择图片不能超过${SelectionManager.getMaxCount()}张")
                    } else {
                        item.gif.setChecked(true)
                        SelectionManager.select(item)
                        EventBus.getDefault().post(IntValueHolder())
                        imageVideoInfoVm.changeCount(item.gif.isChecked)
                    }
                } else {
                    // On untick, the screen gets the item's current checked flag.
                    imageVideoInfoVm.changeCount(item.gif.isChecked)
                }
            }
        }

    }
}
