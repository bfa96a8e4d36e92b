package unnamed

/** What the big image viewer's pager reports: the page now shown, and a long press on a page. */
interface ItemPageCallback {
    /**
     * Reports the page now shown together with its position.
     */
    fun onPageSelected(vm: ListItem, pos: Int)

    fun onPageLongClick(vm: ListItem, pos: Int)
}
