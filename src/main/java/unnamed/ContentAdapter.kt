/*
 * Serves a multi-provider list in which EmptyStateItem rows get view type 5000 and every other row
 * gets type 0.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class ContentAdapter : BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(EmptyStateItemProvider())
        addItemProvider(ImageItemProvider())
    }


    override fun getItemType(data: List<ListItem>, position: Int): Int {
        return when (data[position]) {
            is EmptyStateItem -> 5000
            else -> 0
        }
    }
}
