package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * The timeline maker's personal tab: a row per day (DynamicListAdapter), whose dynamics can be
 * ticked.
 */
class TimelineAdapter2(idolId: Int) : BaseProviderMultiAdapter<ListItem>() {
    init {
        // Day rows go to DynamicListAdapter; the EmptyStateItem row gets type 5000.
        addItemProvider(DynamicListAdapter(idolId))
        addItemProvider(ImageItemProvider())
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int =
        if (data[position] is EmptyStateItem) 5000 else 0

    val items: List<ListItem> get() = data

    fun replaceItems(list: List<ListItem>) = setList(list)

    fun addItems(list: List<ListItem>) = addData(list)
}
