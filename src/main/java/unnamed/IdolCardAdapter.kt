package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The card manager's list: card rows (type 0), whose tap opens the card editor, and the empty
 * state (5000).
 */
class IdolCardAdapter(idolId: Int) : BaseProviderMultiAdapter<ListItem>() {

    init {
        addItemProvider(CardManageItemProvider(idolId))
        addItemProvider(ImageItemProvider())
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int {
        return when (data[position]) {
            is EmptyStateItem -> 5000
            else -> 0
        }
    }

    class CardManageItemProvider(private val idolId: Int) :
        BaseMultiItemQuickAdapter<ItemIdolCardManagerLayoutBinding>() {

        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.item_idol_card_manager_layout

        override fun bindItem(helper: BaseViewHolder, binding: ItemIdolCardManagerLayoutBinding, item: ListItem) {
            if (item is IdolCardViewModel) {
                binding.item = item
            }
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
            if (data is IdolCardViewModel) {
                ARouter.getInstance().build("/star/edit_idol_card")
                    .withInt("key_idol_card_id", data.cardId)
                    .withInt("key_idol_id", idolId).navigation()
            }
        }
    }
}
