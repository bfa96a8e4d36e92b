/*
 * Multi-type list adapter with three registered providers. Each row goes to the provider that
 * matches its item type.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class FansClubAdapter : BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(TextItemBinder())
        addItemProvider(MessageItemBinder())
        addItemProvider(ImageItemProvider())
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int {
        // Empty-state rows always map to type 5000, whatever their own itemType is.
        return if (data[position] is EmptyStateItem) {
            5000
        } else {
            data[position].itemType
        }
    }
}
