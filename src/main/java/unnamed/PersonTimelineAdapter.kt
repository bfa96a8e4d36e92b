package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * A person's timeline: the user's dynamics (CommentAdapter rows) and the days without one (type
 * 8).
 */
class PersonTimelineAdapter(idolId: Int) : BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(CommentAdapter(idolId))
        addItemProvider(ClickableItemProvider(idolId))
        addItemProvider(ImageItemProvider())
    }

    /**
     * 5000 for an empty-state row, 8 for a day without a dynamic, 0 for other tags, and the item's
     * own type otherwise. Each type returned needs a registered provider.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int = when (val item = data[position]) {
        is EmptyStateItem -> 5000
        is TagItem -> if (item.type == 8) 8 else 0
        else -> item.itemType
    }

    /** The shown list; assigning replaces its content (the same list object stays in use). */
    var items: MutableList<ListItem>
        get() = data
        set(value) = setList(value)

    /**
     * Inserts before the item at index in the data list; 0 puts the items at the top.
     */
    fun addItems(index: Int, list: List<ListItem>) = addData(index, list)

    fun appendItems(list: List<ListItem>) = addData(list)
}
