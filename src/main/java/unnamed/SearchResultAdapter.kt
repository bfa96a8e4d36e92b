/*
 * Maps EmptyStateItem rows to type 5000 and all other rows to 0; the header and image providers
 * registered in init render these types.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class SearchResultAdapter constructor(
    searchType: Int,
) : BaseProviderMultiAdapter<ListItem>() {
    override fun getItemType(data: List<ListItem>, position: Int): Int {
        return when (data[position]) {
            is EmptyStateItem -> 5000
            else -> 0
        }
    }


    init {
        addItemProvider(SearchHeaderProvider(searchType))
        addItemProvider(ImageItemProvider())
    }
}
