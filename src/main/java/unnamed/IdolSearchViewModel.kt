/*
 * Loads idol search results page by page for a GalleryListView and reloads whenever searchKeyWord
 * changes. Every refresh and load-more goes through fetchSearchList. It first fills idolList with
 * the user's picked idols once, then asks the model for the page at the current offset using the
 * keyword. A first page clears the view and shows an empty-state item when nothing matches, while
 * later pages are appended. The pager advances after each delivered page.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IdolSearchViewModel: BaseListViewModel<GalleryListView, IdolModel>() {
    val idolList = mutableListOf<IdolDetailInfoVm> ()
    val searchKeyWord = MutableLiveData<String>("")

    override fun initViewModel() {
        model = IdolModel()
        // Each requested page holds 21 items.
        pagerInfo.limit = 21
        // observeForever also delivers the current value at once: that is the first page's load.
        searchKeyWord.observeForever { startRefresh() }
    }

    override fun stopRefresh() {
        super.stopRefresh()
        fetchSearchList()
    }

    override fun startRefresh() {
        super.startRefresh()
        fetchSearchList()
    }

    /** The load in flight: a newer refresh (the screen's start, a keyword) replaces it. */
    private var loadJob: Job? = null

    fun fetchSearchList() {
        // Cancelling the older job stops a slower, earlier response from landing after the newer
        // one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The picked list loads only while idolList is empty, and if that load fails the
            // search is skipped for this run.
            if (idolList.isNullOrEmpty()) {
                val result = model.getUserPickIdolList()
                when (result) {
                    is Result.Success -> {
                        idolList.clear()
                        idolList.addAll(result.data.convertListToVms(IdolDetailInfoVm::class.java))
                        view.showContent()
                    }
                    is Result.Failure -> {
                        view.showToast(result.message)
                        return@launch
                    }
                }
            }

            val result = model.getIdolList(pagerInfo.offset, searchKeyWord.value?: "")
            when (result) {
                is Result.Success -> {
                    if (pagerInfo.isFirstPage()) {
                        view.clearData()
                        if (result.data.getList().size == 0) {
                            view.onDataLoaded(mutableListOf<ListItem>().apply {
                                add(EmptyStateItem().apply { itemType = 1 })
                            }, pagerInfo.isFirstPage())
                            // Returns before nextPage, so the pager stays on the first page.
                            return@launch
                        }
                    } else {
                        // On the last page the view's refresh is finished, but the page itself is
                        // still delivered below.
                        if (result.data.getList().let {
                                    pagerInfo.isLastPage(it)
                                } == true)
                            view.finishRefresh()
                    }
                    view.onDataLoaded(result.data.convertListToBaseVms(IdolDetailInfoVm::class.java), pagerInfo.isFirstPage())

                    pagerInfo.nextPage()
                }
                is Result.Failure -> {
                    view.showError(result.message)
                    view.showToast(result.message)
                }
            }
        }
    }
}
