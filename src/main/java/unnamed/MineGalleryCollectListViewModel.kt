/*
 * Loads the user's collected gallery media page by page and passes the items to the list view.
 * collectType selects both the page size and the item type passed to the converter, and
 * selectedTab is sent with every request. A refresh resets the cursor, updates totalCount and
 * inserts an empty-state row when nothing comes back. Loading more continues from the mediaId of
 * the last item loaded. setCollectType recreates the repository and refreshes, while
 * setCollectTypeOnly changes the type without loading.
 */
package unnamed

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.gallery.GalleryListBean
import kotlinx.coroutines.launch

class MineGalleryCollectListViewModel : BaseListViewModel<GalleryListView, GalleryRepository>() {

    //用于分页请求时游标
    private var cursorId:Int = 0

    //是否有空状态
    var emptyStateEnabled = false
        private set

    //收藏类型
    var collectType:Int = 1
        private set
    val selectedTab = ObservableInt(0)
    /**
     * Updated only on a refresh, from the total reported by the response.
     */
    val totalCount = MutableLiveData<Int>(0)

    override fun startRefresh() {
        super.startRefresh()
        cursorId = 0
        loadMedia()
    }

    override fun stopRefresh() {
        super.stopRefresh()
        loadMedia()
    }

    fun loadMedia(){
        viewModelScope.launch {
            val response = repository.getMediaLibMineCollectInfo(
                page = 0,
                pageSize = if(collectType == 1) 32 else 15,
                cursorId = cursorId,
                collectType = collectType,
                tab = selectedTab.get()
            )
            if(response is Result.Success){
                val galleryListBean = response.data as GalleryListBean
                val videoItems = galleryListBean.convertListToBaseVms(
                    GalleryVideoItemViewModel::class.java,
                    if(collectType == 1) 1 else 2

                )
                if(isRefreshing){
                    view.finishRefresh()
                    totalCount.value = galleryListBean.total
                    if(videoItems.isEmpty()){
                       // Which placeholder is added depends on this flag: with it set, the row
                       // gets itemType 4, and without it the default EmptyStateItem is used.
                       if (emptyStateEnabled){
                           videoItems.add(
                               EmptyStateItem().apply { itemType = 4 }
                           )
                       }else{
                           videoItems.add(
                               EmptyStateItem()
                           )
                       }
                    }else{
                        val lastOne = videoItems.last()
                        if(lastOne is GalleryVideoItemViewModel) cursorId = lastOne.mediaId
                    }
                }else{
                    // While loading more, a last page only ends paging; otherwise the cursor moves
                    // forward to this page's last item.
                    if(pagerInfo.isLastPage(galleryListBean.getList())){
                        view.onNoMoreData()
                    }else{
                        val lastOne = videoItems.last()
                        if(lastOne is GalleryVideoItemViewModel) cursorId = lastOne.mediaId
                    }
                }
                view.onDataLoaded(videoItems,isRefreshing)
            }
            when (response) {
                is Result.Failure -> {
                    view.showError(response.message)
                }
                else -> {}
            }
        }
    }

    fun setCollectType(galleryType:Int = 1){
        this.collectType = galleryType
        this.repository = GalleryRepository()
        startRefresh()
    }

    fun setCollectTypeOnly(galleryType: Int){
        // The new type takes effect on the next loadMedia or refresh call.
        this.collectType = galleryType
    }
}
