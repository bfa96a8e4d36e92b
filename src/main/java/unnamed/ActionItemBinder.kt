package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ActionItemBinder : BaseBindingItemProvider<ItemActionBinding>() {

    init {
        // Must be registered up front, or onItemChildClick will never fire for actLink.
        addChildClickViewIds(R.id.actLink)
    }

    override fun convert(
        helper: BaseViewHolder,
        binding: ItemActionBinding,
        item: ListItem
    ) {
        when (item) {
            is CommentInfoVm -> binding.item = item
        }
    }

    override fun onItemChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onItemChildClick(helper, view, data, position)
        // Only CommentInfoVm items respond to the link click; other items ignore it.
        when (data) {
            is CommentInfoVm -> {
                when (view.id) {
                    R.id.actLink -> NavigationRoutes.navigator.openTarget(data.targetId(), 1, 0, 0)
                }
            }
        }
    }


    override fun getItemViewType(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.item_action
    }

}
