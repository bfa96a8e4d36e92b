package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R
import org.greenrobot.eventbus.EventBus

/**
 * 功能：动态列表条目，按选中状态切换背景色
 *
 */
class ActivityItemProvider(val fragmentActivity: FragmentActivity) :
    BaseMultiItemQuickAdapter<ItemPickIdolListLayoutBinding>() {

    init {
        addChildClickViewIds(R.id.item_container)
    }

    /**
     * Type 0 must stay unique among providers registered on the same adapter.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_pick_idol_list_layout

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ItemPickIdolListLayoutBinding,
        item: ListItem
    ) {
        if (item is IdolDetailInfoVm) {
            binding.item = item
            // The background is set in both branches because holders are recycled and would keep
            // the previous item's color.
            if (item.checked) {
                binding.itemContainer.setBackgroundColor(
                    ContextCompat.getColor(fragmentActivity, R.color.color_F2F2F2)
                )
            } else {
                binding.itemContainer.setBackgroundColor(
                    ContextCompat.getColor(fragmentActivity, R.color.color_FFFFFF)
                )
            }
        }
    }

    /**
     * Click on the child callback effect
     *
     * @param helper The helper
     * @param view   The child view
     * @param data   Data source
     * @param position  Layout location
     */
    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        if (data is IdolDetailInfoVm) {
            // Only IdolDetailInfoVm clicks post a refresh; the 0 is passed through as the event's
            // second argument.
            EventBus.getDefault().post(RefreshEvent(data.id, 0))
        }
    }
}
