/*
 * getItemType chooses a view type per item, and the base adapter hands each row, with its clicks,
 * to the provider that init registered for that type. The idol and card ids given to the
 * constructor pass to EventItemProvider, which uses them for the comment route.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * A card's events: event rows (type 0; tap opens the event, like toggles the like, comment opens
 * its comments) and the empty state (5000).
 */
class IdolEventListAdapter(idolId: Int, cardId: Int, activity: FragmentActivity) :
    BaseProviderMultiAdapter<ListItem>() {

    init {
        addItemProvider(EventItemProvider(idolId, cardId))
        addItemProvider(ImageItemProvider())
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int {
        // Any item other than an EmptyStateItem gets type 0, so EventItemProvider draws it; the
        // click handlers check for IdolEventInfoVm before acting.
        return when (data[position]) {
            is EmptyStateItem -> 5000
            else -> 0
        }
    }

    class EventItemProvider(private val idolId: Int, private val cardId: Int) :
        BaseMultiItemQuickAdapter<ItemIdolEventListLayoutBinding>() {

        init {
            // Registering these ids sends taps on the like and comment views to onChildClick
            // rather than to onClick.
            addChildClickViewIds(R.id.tv_like, R.id.tv_comment)
        }

        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.item_idol_event_list_layout

        override fun bindItem(helper: BaseViewHolder, binding: ItemIdolEventListLayoutBinding, item: ListItem) {
            binding.item = item
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
            if (data is IdolEventInfoVm) NavigationRoutes.openEventDetails(data.eventId)
        }

        override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
            if (data !is IdolEventInfoVm) return
            when (view.id) {
                R.id.tv_like -> data.toggleLike()
                R.id.tv_comment -> NavigationRoutes.openEventCommentList(data.eventId, cardId, idolId)
            }
        }
    }
}
