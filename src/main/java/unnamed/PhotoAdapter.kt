/*
 * Shows local photos through data binding and lets the user select them with a check control.
 * Selection is capped by the shared SelectionManager: a selected photo is marked, registered with
 * the manager and reported to the callback.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.rensanix.ringme.R

class PhotoAdapter(var lister: PhotoSelectCallback) :
    BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.item_local_img_layout) {

    val padding by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.length_2)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The first four positions get four times the top padding; with a padding p, their padding
        // is p, 4p, p, p, and all other positions get p on every side.
        if (position < 4) {
            holder.itemView.setPadding(padding, padding * 4, padding, padding)
        } else {
            holder.itemView.setPadding(padding, padding, padding, padding)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        super.onItemViewHolderCreated(viewHolder, i)
        // The binding is created once here, so convert can fetch it with getBinding instead of
        // inflating a new one.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: Photo) {
        (DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) as ItemLocalImgLayoutBinding?)?.run {
            setItem(item)
            CommonData.loadPhoto(context, item.uri, ivPhoto)
            executePendingBindings()

            // The listener is replaced on each bind, so a recycled view reports to its current
            // photo. Only checking is handled here; unchecking does nothing in this listener.
            this.rbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    val manager = SelectionManager

                    // When countUnselected() has reached maxCount, the check is undone and a toast
                    // shows the limit, and the photo stays unmarked.
                    if (manager.countUnselected() >= manager.maxCount) {
                        this.rbCheck.isChecked = false
                        ToastUtils.show("选择图片不能超过${manager.maxCount}张")
                    } else {
                        item.isCheck.set(true)
                        manager.selectPhoto(item)
                        lister.onPhotoSelected(null, item)
                    }
                }
            }
        }
    }
}
