/*
 * Loads one gallery page by running three repository requests at once and passing the converted
 * lists to the view only when all three succeed. Otherwise the view shows a toast. setPage stores
 * the page and reruns initViewModel, which creates a new repository before reloading.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GalleryHomeViewModel : BaseViewModel<IdolDataCallback, GalleryRepository>() {
    
    override fun initViewModel() {
        repository = GalleryRepository()
        loadData()
    }
    
    fun setPage(page: Int){
        this.page = page
        initViewModel()
    }
    
    /**
     * Every loadData request reads this value. It stays 0 until setPage changes it.
     */
    private var page = 0
    
    override fun refresh() {
        loadData()
    }
    
    fun loadData() {
        viewModelScope.launch {
            val res1Async = async {
                repository.getMediaLibLastUpload(page)
            }
            
            val res2Async = async {
                // The timeline request also passes the fixed arguments 0 and 6 along with the
                // page.
                repository.getMediaLibTimeLine(page, 0, 6)
            }
            val res3Async =async {
                repository.getMediaLibCategoryList(page)
            }
            
            val res1= res1Async.await()
            val res2= res2Async.await()
            val res3 =  res3Async.await()
            
            // If any one request fails, the other two results are dropped and hideLoading is not
            // called.
            if (res1 is Result.Success && res2 is Result.Success && res3 is Result.Success) {
                view.hideLoading()
                // missing data falls back to empty lists
                val videoList = res1.data?.convertListToVms(GalleryVideoItemViewModel::class.java) ?: ArrayList()
                val galleryList = res2.data?.convertListToVms(GalleryItemVm::class.java) ?: ArrayList()
                val categoryList = res3.data?.convertListToVms(MediaCategoryItemVm::class.java) ?: ArrayList()
                view.onDataLoaded(videoList, galleryList, categoryList)
            } else {
                view.showToast("网络异常，操作失败！")
            }
        }
    }
}
