/*
 * Loads one tab of an idol's circle, either comments or posts. init picks the tab, creates the
 * repository and must run first. startRefresh loads at the paging state the base class sets.
 * stopRefresh moves to the next page before loading.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.ResultBaseListBean
import kotlinx.coroutines.launch

/**
 * A tab of the circle of [idolId]: its latest comments, or its latest posts, page by page.
 */
class IdolCircleListViewModel : BaseListViewModel<GalleryListView, CircleModel>() {
    private var idolId = 0
    private var comments = true

    fun init(idolId: Int, comments: Boolean) {
        this.idolId = idolId
        this.comments = comments
        repository = CircleModel()
    }

    override fun startRefresh() {
        super.startRefresh()
        load()
    }

    /** The next page. */
    override fun stopRefresh() {
        super.stopRefresh()
        // The page advances before the request. A failed load is therefore not retried at the same
        // offset: the next call moves on again.
        pagerInfo.nextPage()
        load()
    }

    private fun load() {
        viewModelScope.launch {
            val result = if (comments) repository.getCommentList(idolId, pagerInfo.offset) else repository.getCircleList(idolId, pagerInfo.offset)
            result.onSuccess { page: ResultBaseListBean<*> ->
                val items = page.convertListToBaseVms(if (comments) CommentItemViewModel::class.java else CirclePostItem::class.java)
                // Whether the rows replace the list depends on isFirstPage, not on a refresh flag.
                view.onDataLoaded(items, pagerInfo.isFirstPage())
                if (pagerInfo.isLastPage(items)) view.onNoMoreData()
            }.onFailure { _, message -> view.showError(message) }
        }
    }
}
