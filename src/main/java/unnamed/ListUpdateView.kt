package unnamed

interface ListUpdateView : BaseView {
    /**
     * hasMore tells the view whether another page can be requested.
     */
    fun updateList(items: List<ListItem>, refresh: Boolean, hasMore: Boolean)
}
