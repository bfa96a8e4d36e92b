/*
 * Pages gallery video items into a player list. setup stores the query, creates a
 * GalleryRepository and starts a refresh. startRefresh, stopRefresh and onNoMoreData all lead into
 * loadData. loadData sends one fetch at a time. On success, isRefreshing, noMoreData and the two
 * load flags decide whether later calls may fetch again and how the returned list is trimmed
 * before it reaches the view.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class GalleryVideoPlayViewModel:BaseListViewModel<PagingView, GalleryRepository>() {



    /**
     * The explicit setGalleryId below would clash on the JVM with this property's generated
     * setter, so the setter is renamed putGalleryId.
     */
    @set:JvmName("putGalleryId")
    var galleryId=0
    var keyword:String?=null
    var pageSize=0
    var pageNum=0
    var orderType=0

    var noMoreData =false

    /**
     * Set before a fetch and cleared on both success and failure, so loadData ignores calls while
     * a request is running.
     */
    var loadingInProgress=false
    var minCount=0
    var totalCount=0
    /**
     * loadOnScroll gates the fetch in onNoMoreData, and loadOnRefresh gates the one in
     * stopRefresh. This class only ever sets them to false.
     */
    var loadOnScroll=true
    var loadOnRefresh=true
    var tagType=1

    /** The player screen's names: the anchor mediaId, the paging, and the refresh flag. */
    fun setGalleryId(id: Int) { galleryId = id }
    private val pagingHelper get() = pagerInfo
    private fun setLoadingState(refreshing: Boolean) { isRefreshing = refreshing }

    // 0 only when appending after the end was reached, otherwise 10
    private fun computeLoadingOffset():Int{
        return if(isRefreshing||noMoreData){
            if (isRefreshing) 10 else 0
        }else{
            10
        }
    }



    // 10 while refreshing or after the end was reached, otherwise 0
    private fun computeFooterOffset():Int{
        return if(isRefreshing||noMoreData){
            10
        }else{
            0
        }
    }


    fun setup(pageNum:Int,pageSize:Int,orderType:Int,galleryId:Int,minCount:Int,keyword:String?,tagType:Int,totalCount:Int){
        this.galleryId=galleryId
        this.keyword=keyword
        this.orderType=orderType
        this.pageSize=pageSize
        this.pageNum=pageNum
        this.minCount=minCount
        this.totalCount=totalCount
        this.tagType=tagType
        // A minCount of 10 or less disables the fetch that onNoMoreData would start.
        if (minCount<=10){
            loadOnScroll=false
        }
        // A new repository is made on every setup, before startRefresh reaches loadData, which
        // uses it.
        repository= GalleryRepository()
        startRefresh()
    }


    fun loadData(){
        if (loadingInProgress)return
        loadingInProgress=true
        viewModelScope.launch {

            val result=repository.fetchGalleryList(
                    pageNum=pageNum,
                    pageSize=pageSize,
                    viewType = 2,
                    orderType=orderType,
                    headerOffset = computeFooterOffset(),
                    footerOffset = computeLoadingOffset(),
                    galleryId = galleryId,
                    keyword = keyword,
                    tagType = tagType,
                    totalCount = totalCount
            )

            result.onSuccess { value->
                loadingInProgress=false
                view.finishRefresh()
                if (isRefreshing){
                    // A null list skips this branch. Its size then counts as 0 in the next check,
                    // so both load flags are cleared.
                    if (value.list?.size==0){
                        view.onNoMoreData()
                    }else{

                        // Example: a refresh returning 7 items clears both flags, so neither
                        // onNoMoreData nor stopRefresh fetches again.
                        if ((value.list?.size?:0)<10){
                            loadOnScroll=false
                            loadOnRefresh=false
                        }
                    }

                }else{

                    // When an append returns the last page, the flag for the current mode is
                    // cleared: scroll loading after the end was reached, refresh loading
                    // otherwise.
                    if (pagingHelper.isLastPage(value.list)){
                        if (noMoreData) {
                            loadOnScroll = false
                        } else {
                            loadOnRefresh = false
                        }
                    } else if (noMoreData){
                        // Example: with currentIdx 4 the list keeps items 0 to 3. An index of 0 or
                        // less keeps the list but stops scroll loading.
                        if (value.currentIdx>0){
                            // keep only the items before the current one
                            value.list = value.list?.subList(0, value.currentIdx)
                        }else{
                            loadOnScroll=false
                        }
                    }

                }

                // hasMore receives noMoreData, and currentPage is currentIdx only for a refresh,
                // otherwise 0.
                view.updateList(
                        list = value.convertListToBaseVms(GalleryVideoItemViewModel::class.java),
                        isRefresh = isRefreshing,
                        hasMore = noMoreData,
                        currentPage = if (isRefreshing) value.currentIdx else 0
                )
            }
            result.onFailure { _, message ->
                loadingInProgress=false
                view.showError(message)
            }

        }

    }

    fun onNoMoreData(){
        // Clearing isRefreshing before setting noMoreData makes the next fetch send header offset
        // 10 and footer offset 0. Its result then takes the append branch.
        setLoadingState(false)
        noMoreData=true
        if (loadOnScroll){
            loadData()
        }
    }

    override fun stopRefresh() {
        super.stopRefresh()
        // Resets the end flag before the optional fetch, so that fetch sends header offset 0 and
        // footer offset 10 unless isRefreshing is set.
        noMoreData=false
        if (loadOnRefresh){
            loadData()
        }

    }

    override fun startRefresh() {
        super.startRefresh()
        noMoreData=false
        loadData()
    }



}
