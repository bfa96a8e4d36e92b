package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class MixedItemAdapter : BaseProviderMultiAdapter<ListItem>() {

    init {
        addItemProvider(CommentTagAdapter())
        addItemProvider(ImageItemProvider())
    }

    /**
     * Only EmptyStateItem maps to 5000. Every other item, whatever its class, gets type 0.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int {
        val item = data[position]
        return when (item) {
            is EmptyStateItem -> 5000
            else -> 0
        }
    }
}
