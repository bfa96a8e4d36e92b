package unnamed

/**
 * 分页的View，需要实现此类
 */
interface PagingView:GalleryListView {
    /**
     * 更新数据
     *
     * @param list 新数据
     * @param isRefresh 是否需要刷新数据
     * @param hasMore 是否还有更多
     * @param currentPage 当前页
     */
    fun updateList(list: List<ListItem>, isRefresh:Boolean,hasMore:Boolean,currentPage:Int)


}
