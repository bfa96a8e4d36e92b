/*
 * Chooses a provider for each row by its itemType. There are two MaterialItemProvider instances,
 * one per layout, and each binds any item to its layout's item variable. Only the video provider
 * holds the event id, which a tap sends to the video player route.
 */
package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * An event's materials: images (type 6) and videos (type 7; a tap plays the event's videos).
 */
class EventImageAdapter(eventId: Int) : BaseProviderMultiAdapter<ListItem>() {

    init {
        // The image provider gets 0 as its event id, since it never navigates.
        addItemProvider(MaterialItemProvider(6, R.layout.item_idol_event_image_layout, 0))
        addItemProvider(MaterialItemProvider(7, R.layout.item_idol_event_video_layout, eventId))
    }

    /**
     * A row whose itemType is neither 6 nor 7 matches neither provider.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int = data[position].itemType

    class MaterialItemProvider(
        override val itemViewType: Int,
        override val layoutId: Int,
        private val eventId: Int
    ) : BaseMultiItemQuickAdapter<androidx.databinding.ViewDataBinding>() {

        override fun bindItem(helper: BaseViewHolder, binding: androidx.databinding.ViewDataBinding, item: ListItem) {
            binding.setVariable(com.rensanix.ringme.BR.item, item)
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
            if (itemViewType == 7) {
                ARouter.getInstance().build("/idol/event/videoPlay ")
                    .withInt("key_idol_event_id", eventId).navigation()
            }
        }
    }
}
