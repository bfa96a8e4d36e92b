/*
 * Shows media category rows through data binding and opens a category screen when a row is
 * clicked. A binding is attached to each row view when its holder is created, so convert can fetch
 * it later with getBinding; items that are not MediaCategoryItemVm stay unbound.
 */
package unnamed

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageItemAdapter(var type: Int) : BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_all_categories_layout) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        val item = data[position]
        if(item is MediaCategoryItemVm) {
            // Category type 3 opens the GIF categories screen; any other type opens the gallery
            // categories screen, and both pass the adapter's own type first.
            if(item.type == 3) {
                NavigationRoutes.openGifCategories(type, item.type, item.typeName)
            } else {
                NavigationRoutes.openGalleryCategories(type, item.type, item.typeName)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val binding = DataBindingUtil.getBinding<ItemAllCategoriesLayoutBinding>(holder.itemView) ?: return
        if (item is MediaCategoryItemVm) {
            binding.info = item
            binding.executePendingBindings()
        }
    }
}
