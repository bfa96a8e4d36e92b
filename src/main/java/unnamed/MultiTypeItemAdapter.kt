/*
 * Multi-type list adapter that registers two providers: a video provider built from the column,
 * spacing and padding arguments, and an image provider.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class MultiTypeItemAdapter(
    columns: Int, 
    spacing: Int, 
    padding: Int
) : BaseProviderMultiAdapter<ListItem>() {
    
    init {
        addItemProvider(
            VideoItemProvider(columns, spacing, padding)
        )
        addItemProvider(ImageItemProvider())
    }
    
    /**
     * EmptyStateItem maps to type 5000 and every other item to 0, so each of these types needs a
     * registered provider with the same itemType.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int {
        return when (data[position]) {
            is EmptyStateItem -> 5000
            else -> 0 // 默认类型
        }
    }
}
