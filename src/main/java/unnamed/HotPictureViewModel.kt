/*
 * Loads an idol's hot picture sets as ActivityPictureItem rows, paged by pagerInfo's offset and
 * limit. setIdolId must run before any load, since it creates the repository. Both startRefresh
 * and stopRefresh update the paging state and then fetch.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 热门套图: the idol's hot picture sets, paged by offset.
 */
class HotPictureViewModel : BaseListViewModel<GalleryListView, GalleryRepository>() {
    private var idolId = 0

    fun setIdolId(idolId: Int) {
        this.idolId = idolId
        repository = GalleryRepository()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadData()
    }

    override fun stopRefresh() {
        super.stopRefresh()
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            when (val result = repository.getHotPictureList(idolId, pagerInfo.offset, pagerInfo.limit)) {
                is Result.Success -> {
                    // A success that carries no data is treated as an empty page.
                    val items = result.data?.convertListToBaseVms(ActivityPictureItem::class.java) ?: mutableListOf()
                    // An empty later page ends loading. An empty refresh does not.
                    if (!isRefreshing && items.isEmpty()) view.onNoMoreData()
                    view.onDataLoaded(items, isRefreshing)
                    pagerInfo.nextPage()
                }
                is Result.Failure -> view.showError(result.message)
            }
        }
    }
}
