/*
 * Shows media items from the item_eventtimeline_mediae layout. The S override attaches a data
 * binding to each holder's view, and the n override later fetches that binding to set a
 * MaterialItemVm. Clicks on a media item open either an image gallery popup or the video player,
 * and both receive groupId, ownerId and the clicked position.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import android.view.View

import com.rensanix.ringme.ui.widget.dialog.ImageGalleryBigPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MediaItemAdapter(var groupId: Int, val ownerId: Int) :
    t70<ListItem, BaseViewHolder>(R.layout.item_eventtimeline_mediae) {

    override fun S(
        holder: BaseViewHolder,
        viewType: Int,
    ) {
        super.S(holder, viewType)
        // Without this, getBinding in n would find nothing and the row would stay unbound.
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
    }

    override fun n(
        holder: BaseViewHolder,
        item: ListItem,
    ) {
        // Rows with no binding, or items that are not MaterialItemVm, are skipped.
        val binder = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) as ItemBinder?
        if (binder != null && item is MaterialItemVm) {
            binder.setItem(item)
            // Applies the new item right away, so a recycled row does not briefly show its
            // previous item.
            binder.executePendingBindings()
        }
    }

    override fun a0(
        view: View,
        position: Int,
    ) {
        super.a0(view, position)
        val listItem = v()[position]
        if (listItem is MaterialItemVm) {
            // Type 1 opens the image gallery, type 2 plays the video
            if (listItem.resType == 1) {
                // Saving and forward-quoting are turned off, and the current search keyword is
                // passed to the gallery.
                ImageGalleryBigPopup(u(), groupId, 1).run {
                    setOnListener(null, position)
                    searchKeyword = CommonData.currentKeyword()
                    enableSave = false
                    showForwardQuote = false
                    val xpp = ConfirmPopupBuilder(this@MediaItemAdapter.u())
                    xpp.shadowBg(false)
                    xpp.asCustom(this)
                    // Starts loading from the clicked item's mediaId and list position.
                    resetAndLoad(listItem.mediaId, ownerId, position, "")
                }
            } else if (listItem.resType == 2) {
                NavigationRoutes.navigator.openGalleryVideoPlay(
                    1, groupId, ownerId, listItem.mediaId, position, ""
                )
            }
        }
    }
}
