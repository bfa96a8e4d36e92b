/*
 * Adapter provider for view type 5 that binds the channel_item layout. It tags each row with an
 * IdolCardInfoVm's date and turns taps on the more view into navigation for the category id given
 * at construction.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChannelItemProvider(val categoryId: Int) : BaseMultiItemQuickAdapter<ChannelItemBinding>() {
    override val layoutId: Int
        get() = R.layout.channel_item

    override val itemViewType: Int
        get() = 5

    init {
        // Registering the id here is what sends taps on that view to onChildClick below.
        addChildClickViewIds(R.id.more)
    }

    override fun bindItem(helper: BaseViewHolder, binding: ChannelItemBinding, item: ListItem) {
        if (item is IdolCardInfoVm) {
            helper.itemView.tag = item.date
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.more -> FansUtil.navigator.toChannelMore(categoryId)
        }
    }
}
