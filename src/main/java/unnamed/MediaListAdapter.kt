package unnamed

class MediaListAdapter(
    dataList: List<IdolDetailInfoVm>,
) : MultiItemAdapter<ListItem>() {
    /**
     * Every item reports view type 0, and only one provider is registered.
     */
    override fun getDefItemViewType(data: MutableList<out ListItem>, position: Int): Int {
        return 0
    }

    init {
        addItemProvider(IdolVideoAdapter(dataList))
    }
}
