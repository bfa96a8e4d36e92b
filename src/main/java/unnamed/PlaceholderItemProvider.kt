/*
 * Binds view type 9 to the item_placeholder layout and leaves every item unbound, so each row
 * shows only the layout.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能：占位模型
 *
 */
class PlaceholderItemProvider : BaseMultiItemQuickAdapter<ItemPlaceholderBinding>() {

    override val itemViewType: Int
        get() = 9

    override val layoutId: Int
        get() = R.layout.item_placeholder

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ItemPlaceholderBinding,
        item: ListItem
    ) {
        // 由于是空模型 不需要可处理
    }
}
