/*
 * Multi-type list adapter with two registered item providers. It gives EmptyStateItem the view
 * type 5000 and every other item the type 0.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class MixedListAdapter : BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(ItemClickProvider())
        addItemProvider(ImageItemProvider())
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int {
        // Empty state items use their own view type
        return when (data[position]) {
            is EmptyStateItem,
            -> {
                5000
            }
            else -> {
                0
            }
        }
    }
}
