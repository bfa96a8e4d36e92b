/*
 * Multi-type adapter with one ImageItemType provider, and every position reports type 0.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class ListAdapter : BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(ImageItemType())
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int {
        return 0
    }
}
