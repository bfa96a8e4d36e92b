/*
 * Shows idols in a grid, with an EmptyStateItem row rendered as view type 5000. A tap on an idol's
 * pick button goes to that idol's own toggleFollow, together with the shared count and the screen
 * flag.
 */
package unnamed

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * The idol search grid: a tap on an idol's pick button follows or unfollows it. On the first-login
 * screen ([loginFirst]) the tap counts the picks in [selectedCount]; elsewhere it posts
 * IdolChangeEvent.
 */
class SearchAdapter(private val selectedCount: MutableLiveData<Int>, private val loginFirst: Boolean = false) :
    BaseProviderMultiAdapter<ListItem>() {

    init {
        addItemProvider(IdolGridProvider())
        addItemProvider(ImageItemProvider())
    }

    /**
     * Every row that is not an EmptyStateItem goes to view type 0, which IdolGridProvider handles.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int =
        if (data[position] is EmptyStateItem) 5000 else 0

    val items: List<ListItem> get() = data

    /**
     * setItems replaces the whole list; addItems appends to the end.
     */
    fun setItems(list: List<ListItem>) = setList(list)

    fun addItems(list: List<ListItem>) = addData(list)

    inner class IdolGridProvider : BaseMultiItemQuickAdapter<ItemPickIdolGridLayoutBinding>() {
        init {
            // Registering tv_pick makes the library call onChildClick for taps on that view only.
            addChildClickViewIds(R.id.tv_pick)
        }

        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.item_pick_idol_grid_layout

        override fun bindItem(helper: BaseViewHolder, binding: ItemPickIdolGridLayoutBinding, item: ListItem) {
            // Rows of any other class are left unbound.
            if (item is IdolDetailInfoVm) binding.item = item
        }

        override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
            // Only IdolDetailInfoVm rows react to the tap; it updates selectedCount or posts the
            // event itself.
            if (data is IdolDetailInfoVm) data.toggleFollow(selectedCount, loginFirst)
        }
    }
}
