package unnamed

class PlaceholderAdapter(type: Int, source: Int) :
    MultiItemAdapter<ListItem>() {
    init {
        addItemProvider(GalleryVideoListProvider(type, source))
    }

    /**
     * Every position maps to type 0, which is the only registered provider here.
     */
    override fun getDefItemViewType(data: List<ListItem>, position: Int): Int {
        return 0
    }
}
