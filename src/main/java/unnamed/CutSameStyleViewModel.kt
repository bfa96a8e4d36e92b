/*
 * Paged loader for cut-same templates. Refresh and load-more both end in loadData, which fetches
 * the page at the pager's current offset inside viewModelScope and reports the data or the error
 * to the view.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.ResultBaseListBean
import kotlinx.coroutines.launch

class CutSameStyleViewModel : BaseListViewModel<GalleryListView, CloudCutModel>() {

    override fun stopRefresh() {
        super.stopRefresh()
        loadData()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadData()
    }

    fun reset(){
        // A fresh repository is set before restarting, so the next request starts from the new
        // model.
        repository = CloudCutModel()
        startRefresh()
    }

    fun loadData(){
        viewModelScope.launch {
            val result = repository.getTemplateList(pagerInfo.offset)
            if (result is Result.Success){
                view.hideLoading()
                val list = result.data.list
                // On refresh, an empty list shows the empty state. On load-more, the last-page
                // check reports no more data. Either way the list is still handed to the view and
                // the pager moves on.
                if (isRefreshing){
                    if (list.isNullOrEmpty()){
                        view.showEmpty()
                    }
                }else{
                    if (pagerInfo.isLastPage(list)){
                        view.onNoMoreData()
                    }
                }
                view.onDataLoaded(result.data.convertListToBaseVms(TemplateItemViewModel::class.java), isRefreshing)
                pagerInfo.nextPage()
            }
            // On failure the pager is not advanced, so a retry asks for the same offset.
            if (result is Result.Failure){
                view.showError(result.message)
            }
        }
    }
}
