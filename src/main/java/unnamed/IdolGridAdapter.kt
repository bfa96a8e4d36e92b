package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class IdolGridAdapter(var columns: Int) : BaseProviderMultiAdapter<ListItem>() {

    /**
     * The provider receives columns once, here. Changing columns later does not reach it.
     */
    init {
        addItemProvider(NestedEventAdapter(columns))
        addItemProvider(ImageItemProvider())
    }

    // 5000 is the view type of the empty-state item
    override fun getItemType(data: List<ListItem>, position: Int) = when (data[position]) {
        is EmptyStateItem -> 5000
        else -> 0
    }
}

/** The names the select-event screen (EventAdapter(idolId)) and its rows give this adapter. */
typealias EventAdapter = IdolGridAdapter
typealias GallerySelEventAdapter = IdolGridAdapter
typealias CardListAdapter = IdolGridAdapter
