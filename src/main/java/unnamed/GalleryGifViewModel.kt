/*
 * Loads a paged gallery list for one idol through the repository and passes the resulting item
 * view models to the view. setParams must run first, because it stores the idol id and page
 * number, creates the repository and starts a refresh. A refresh resets the cursor to 0 before
 * loading. stopRefresh loads the next page from the current cursor instead. After each successful
 * load the cursor becomes the mediaId of the last item, so the next request continues after it,
 * and failures go to showError.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.gallery.GalleryListBean
import kotlinx.coroutines.launch

class GalleryGifViewModel : BaseListViewModel<GalleryListView, GalleryRepository>() {

    private var idolId:Int = 0
    private var pageNo:Int = 1
    //用于分页请求时游标
    private var cursorId:Int = 0

    //设置调用接口参数
    fun setParams(id:Int,pageNo:Int,serviceId:Int = 1){
        this.idolId = id
        this.pageNo = pageNo
        this.repository = GalleryRepository()
        // Loads immediately, so the id, page number and repository must already be set when this
        // runs.
        startRefresh()
    }

    override fun startRefresh() {
        super.startRefresh()
        cursorId = 0
        loadMedia()
    }

    override fun stopRefresh() {
        super.stopRefresh()
        // No cursor reset here, so the request continues from the last item of the previous page.
        loadMedia()
    }

    fun loadMedia(){
        viewModelScope.launch {
            val response = repository.getMediaLibCategoryListInfo(pageNo, 0, 15, 0, 0, 1, idolId, cursorId)
            if(response is Result.Success) {
                val galleryListBean = response.data as GalleryListBean
                val videoItems =
                    galleryListBean.convertListToBaseVms(GalleryVideoItemViewModel::class.java)
                if (isRefreshing) {
                    view.finishRefresh()
                    if (videoItems.isEmpty()) {
                        // An empty first page still shows one placeholder row instead of an empty
                        // list.
                        videoItems.add(EmptyStateItem().apply { itemType = 2 })
                    } else {
                        val lastOne = videoItems.last()
                        if (lastOne is GalleryVideoItemViewModel) cursorId =
                            (lastOne as GalleryVideoItemViewModel).mediaId
                    }
                } else {
                    // While loading more, isLastPage checks the raw list and ends paging;
                    // otherwise the cursor moves forward to this page's last item.
                    if (pagerInfo.isLastPage(galleryListBean.getList())) {
                        view.onNoMoreData()
                    } else {
                        val lastOne = videoItems.last()
                        if (lastOne is GalleryVideoItemViewModel) cursorId =
                            (lastOne as GalleryVideoItemViewModel).mediaId
                    }
                }
                view.onDataLoaded(videoItems, isRefreshing)
            }
            when (response) {
                is Result.Failure -> {
                    view.showError(response.message)
                }
                else -> {}
            }
        }
    }
}
