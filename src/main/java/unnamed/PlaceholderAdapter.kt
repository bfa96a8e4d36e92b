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
}
