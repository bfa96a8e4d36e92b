package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class PlaceholderAdapter(type: Int, source: Int) :
    BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(GalleryPlayVideoListProvider(type, source))
    }

    /**
     * Every position maps to type 0, which is the only registered provider here.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int {
        return 0
    }

    /** The player screen's names for adding pages at the head / the end. */
    fun insertAll(index: Int, list: List<ListItem>) = addData(index, list)
    fun addAll(list: List<ListItem>) = addData(list)
}
