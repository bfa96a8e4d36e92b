/*
 * Item provider for view type 8 with the publish-dynamic layout. Binding sets nothing on the view,
 * and only taps on ivClose of a TagItem open the publish-dynamic screen.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

class ClickableItemProvider( var position: Int) : BaseMultiItemQuickAdapter<ItemPublishDynamicLayoutBinding>() {
    override val itemViewType: Int
        get() = 8

    override val layoutId: Int
        get() = R.layout.item_publish_dynamic_layout

    override fun bindItem(helper: BaseViewHolder, binding: ItemPublishDynamicLayoutBinding, item: ListItem) {
        val isTagItem = item is TagItem
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        if (data is TagItem) {
            when (view.id) {
                R.id.ivClose -> {
                        // Passes this.position, the constructor value, not the click's position
                        // parameter that it shadows, along with the item's date.
                        NavigationRoutes.openPublishDynamic(this.position,data.date)

                }
            }
        }
    }

    init {
        // Registering ivClose is what makes onChildClick receive its taps.
        addChildClickViewIds(R.id.ivClose)
    }
}
