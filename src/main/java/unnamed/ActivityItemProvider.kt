package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * 功能：动态列表条目，按选中状态切换背景色
 *
 */
class ActivityItemProvider(val fragmentActivity: FragmentActivity) :
    BaseMultiItemQuickAdapter<ItemDynamicBinding>() {

    /**
     * Type 0 must stay unique among providers registered on the same adapter.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_dynamic

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ItemDynamicBinding,
        item: ListItem
    ) {
        if (item is DynamicItem) {
            binding.item = item
            // The background is set in both branches because holders are recycled and would keep
            // the previous item's color.
            if (item.isSelected) {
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
        if (data is DynamicItem) {
            // Only DynamicItem clicks post a refresh; the 0 is passed through as the event's
            // second argument.
            EventBus.getDefault().post(RefreshEvent(data.dynamicId, 0))
        }
    }
}
