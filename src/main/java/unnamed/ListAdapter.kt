package unnamed

class ListAdapter : MultiItemAdapter<ListItem>() {
    init {
        addItemType(ImageItemType())
    }

    /**
     * Every position reports view type 0, whatever the item.
     */
    override fun getDefItemViewType(data: List<ListItem>, position: Int): Int {
        return 0
    }
}
