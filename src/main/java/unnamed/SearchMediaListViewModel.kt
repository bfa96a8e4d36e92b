/*
 * Runs a paged media search with the stored scope, idol, media type and keyword, then passes item
 * view models to the view. startSearch stores these parameters and a new repository. For every
 * scope except 2 it then starts a refresh. Starting or stopping a refresh both call loadMediaList,
 * and the page advances only after a successful result.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.R
import kotlinx.coroutines.launch

class SearchMediaListViewModel :
    BaseListViewModel<GalleryListView, GalleryRepository>() {
    private var idolId = 0
    private var mediaType = 1
    var searchKeyWord = ""
    private var searchScope = 0

    override fun stopRefresh() {
        super.stopRefresh()
        loadMediaList()
    }

    override fun startRefresh() {
        super.startRefresh()
        loadMediaList()
    }

    fun loadMediaList() {
        viewModelScope.launch {
            when (val result =
                repository.getResultByFromType(searchScope, idolId, mediaType, pagerInfo.offset, searchKeyWord)) {
                is Result.Success -> {
                    val responseData = result.data!!
                    // Each returned item is tagged with the keyword before conversion, so the item
                    // view models built from it carry that keyword.
                    responseData.getList()?.forEach {
                        it.keyWord = searchKeyWord
                    }
                    val vms = responseData.convertListToBaseVms(GalleryItemVm::class.java)
                    if (isRefreshing) {
                        view.finishRefresh()
                        if (vms.isEmpty()) {
                            // On an empty refresh, scope 2 shows a message built from the keyword
                            // with a search icon. Every other scope shows a default EmptyStateItem
                            // with itemType 2. For example, keyword "cat" in scope 2 yields
                            // 没有找到「cat」相关内容.
                            when (searchScope) {
                                2 -> {
                                    vms.add(
                                        EmptyStateItem(
                                            "没有找到「$searchKeyWord」相关内容",
                                            R.drawable.ic_search
                                        )
                                    )
                                }
                                else -> {
                                    vms.add(EmptyStateItem().apply {
                                        itemType = 2
                                    })
                                }
                            }
                        }
                    } else {
                        // On later pages, isLastPage checks the unconverted list to decide whether
                        // the view is told no more data remains.
                        if (pagerInfo.isLastPage(responseData.getList())) {
                            view.onNoMoreData()
                        }
                    }
                    view.onDataLoaded(vms, isRefreshing)
                    pagerInfo.nextPage()
                }
                is Result.Failure -> {
                    val msg = result.message
                    // On failure only the message is shown. The offset and any keyword tags stay
                    // unchanged.
                    view.showError(msg)
                }
            }
        }
    }

    /**
     * 搜索
     */
    fun startSearch(idolId: Int, mediaType: Int, keyWords: String, searchScope: Int) {
        this.idolId = idolId
        this.mediaType = mediaType
        // A fresh repository is set for every search before any load uses it.
        this.repository = GalleryRepository()
        this.searchKeyWord = keyWords
        this.searchScope = searchScope
        // Scope 2 only stores its parameters here and does not load; its first load comes from
        // a later refresh.
        if (searchScope != 2) {
            startRefresh()
        }
    }
}
