/*
 * Binds IdolDetailInfoVm rows into the idol event list layout as view type 0 and handles taps on
 * two of their child views; rows of other types are neither bound nor handled. A tap on the
 * all-reply view posts a RefreshEvent with the row id and 1, then a TabSwitchEvent for tab 0, and
 * then finishes the current activity.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import com.rensanix.ringme.R

class ItemClickProvider : BaseMultiItemQuickAdapter<ItemIdolEventListLayoutBinding>() {
    init {
        addChildClickViewIds(R.id.tv_all_reply, R.id.tv_expose_issue)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onChildClick(helper, view, data, position)

        if (data is IdolDetailInfoVm) {
            when (view.id) {
                R.id.tv_all_reply -> {
                    EventBus.getDefault().post(RefreshEvent(data.id, 1))
                    EventBus.getDefault().post(TabSwitchEvent(0))
                    AppManager.getInstance().currentActivity().finish()
                }
                R.id.tv_expose_issue -> {
                    // toggleFollow runs with the follow state already set to 1.
                    data.followState.set(1)
                    data.toggleFollow()
                }
            }
        }
    }

    override fun bindItem(helper: BaseViewHolder, binding: ItemIdolEventListLayoutBinding, item: ListItem) {
        if (item is IdolDetailInfoVm) {
            binding.item = item
        }
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_idol_event_list_layout
}
