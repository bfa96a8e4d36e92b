package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能：占位模型
 *
 */
class PlaceholderItemProvider : ItemProviderBase<ItemPlaceholderBinding>() {

    /**
     * Type 9 must not collide with other providers' view types on the same adapter.
     */
    override fun getItemViewType(): Int {
        return 9
    }

    override fun getLayoutId(): Int {
        return R.layout.item_placeholder
    }

    /**
     * The placeholder layout binds no data, so nothing is set here.
     */
    override fun convert(
        helper: BaseViewHolder,
        binding: ItemPlaceholderBinding,
        item: ListItem
    ) {
        // 由于是空模型 不需要可处理
    }
}
