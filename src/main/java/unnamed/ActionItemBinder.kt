/*
 * Binds CommentInfoVm items into the item_action layout and opens the item's target when its
 * actLink child view is tapped.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ActionItemBinder : BaseMultiItemQuickAdapter<ItemActionBinding>() {

    init {
        // Registering actLink here is what lets onChildClick receive taps on that view.
        addChildClickViewIds(R.id.actLink)
    }

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ItemActionBinding,
        item: ListItem
    ) {
        when (item) {
            is CommentInfoVm -> binding.item = item
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        // The superclass handler runs before navigation; items of other types and taps on other
        // view ids fall through without effect.
        super.onChildClick(helper, view, data, position)
        when (data) {
            is CommentInfoVm -> {
                when (view.id) {
                    R.id.actLink -> NavigationRoutes.navigator.openTarget(data.targetId(), 1, 0, 0)
                }
            }
        }
    }


    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_action

}
