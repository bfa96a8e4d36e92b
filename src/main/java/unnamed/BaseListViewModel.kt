/*
 * Keeps a refreshing flag and lazily created paging state for list screens; starting a refresh
 * sets the flag and resets the pager to the first page.
 */
package unnamed

import com.rensanix.ringme.bean.PagerInfo

abstract class BaseListViewModel<V, M : BaseModel> : BaseViewModel<V, M>() {

    val pagerInfo by lazy {
        PagerInfo()
    }
    var isRefreshing = false


    open fun stopRefresh() {
        isRefreshing = false
    }

    open fun startRefresh() {
        isRefreshing = true
        pagerInfo.refreshReset()
    }

    /**
     * A list loads again from its first page.
     */
    override fun refresh() {
        startRefresh()
    }

}
