/*
 * Builds a multi-type list from item providers chosen at construction, with ImageItemProvider
 * added in both modes. getItemType sends each item to a provider by view type. Each provider binds
 * its row's typed binding and handles its own taps. Those taps open the card editor or the publish
 * screen, passing the idol id given to this adapter.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The card manager's list: card rows (type 0), whose tap opens the card editor, and the empty
 * state (5000). With an [activity], the idol's timeline instead: IdolSelectAdapter rows (type 0)
 * and today's row (type 5).
 */
class IdolCardAdapter(idolId: Int, idolName: String = "", activity: FragmentActivity? = null) : BaseProviderMultiAdapter<ListItem>() {

    init {
        if (activity == null) {
            addItemProvider(CardManageItemProvider(idolId))
        } else {
            addItemProvider(IdolSelectAdapter(idolId, idolName, activity))
            addItemProvider(TodayItemProvider(idolId))
        }
        addItemProvider(ImageItemProvider())
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int {
        // The EmptyStateItem check comes first, so that item's own itemType is ignored. Every
        // other item's itemType must match a registered provider.
        return when (data[position]) {
            is EmptyStateItem -> 5000
            else -> data[position].itemType
        }
    }

    /** Today's row at the end of the timeline: publishing the day's card. */
    class TodayItemProvider(private val idolId: Int) :
        BaseMultiItemQuickAdapter<ItemIdolTimelinePublishLayoutBinding>() {

        override val itemViewType: Int
            get() = 5

        override val layoutId: Int
            get() = R.layout.item_idol_timeline_publish_layout

        override fun bindItem(helper: BaseViewHolder, binding: ItemIdolTimelinePublishLayoutBinding, item: ListItem) {
            // Items of type 5 must be IdolCardViewModel, because this cast is unchecked. The row
            // keeps the card's date as its view tag.
            helper.itemView.tag = (item as IdolCardViewModel).date
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
            // The tapped item is not used here. The publish screen receives only the idol id.
            NavigationRoutes.openReleaseIdolCard(idolId)
        }
    }

    class CardManageItemProvider(private val idolId: Int) :
        BaseMultiItemQuickAdapter<ItemIdolCardManagerLayoutBinding>() {

        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.item_idol_card_manager_layout

        override fun bindItem(helper: BaseViewHolder, binding: ItemIdolCardManagerLayoutBinding, item: ListItem) {
            // Items of any other type leave the binding's item unchanged.
            if (item is IdolCardViewModel) {
                binding.item = item
            }
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
            if (data is IdolCardViewModel) {
                // The editor route carries the card id and the idol id as int extras. Taps on
                // other item types do nothing.
                ARouter.getInstance().build("/star/edit_idol_card")
                    .withInt("key_idol_card_id", data.cardId)
                    .withInt("key_idol_id", idolId).navigation()
            }
        }
    }
}
