/*
 * Lists the template's photo slots as bound rows, drawing the row at selectedIndex as selected. A
 * tap on a slot's close button hands that position and its item to SelectionManager.selectAt,
 * moves selectedIndex there and redraws every row. Each holder gets its binding once, when it is
 * created, and convert reuses it.
 */
package unnamed

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The template's slots in the edit screen; the slot at [selectedIndex] is drawn selected and its
 * close button empties the slot.
 */
class SelectImageAdapter : BaseQuickAdapter<PhotoSelectionItem, BaseViewHolder>(R.layout.item_select_image_list_layout) {
    val selectedIndex = ObservableInt(0)

    init {
        // Registering the close button routes its taps to setOnItemChildClick below.
        addChildClickViewIds(R.id.ivClose)
    }

    fun setSelections(list: List<PhotoSelectionItem>) {
        setList(list)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemSelectImageListLayoutBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoSelectionItem) {
        holder.itemView.isSelected = holder.layoutPosition == selectedIndex.get()
        DataBindingUtil.getBinding<ItemSelectImageListLayoutBinding>(holder.itemView)?.run {
            this.item = item
            executePendingBindings()
        }
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        if (v.id == R.id.ivClose) {
            SelectionManager.selectAt(position, data[position])
            selectedIndex.set(position)
            // Redraws all rows, because both the old and the new selected row change state.
            notifyDataSetChanged()
        }
        // Still runs the library's handling, so a child-click listener set on the adapter gets the
        // tap too.
        super.setOnItemChildClick(v, position)
    }
}
