/*
 * Shows an idol's timeline in a RecyclerView with pull-to-refresh and load-more, acting as the
 * GalleryListView that its TimelineViewModel reports to. onCreate reads the idol id from the
 * arguments, and initView wires the adapter, the refresh and load-more listeners, and passes that
 * id to the view model. The callbacks onDataLoaded, onNoMoreData and showError replace or extend
 * the adapter's items and close the refresh layout's pending refresh or load-more. getSelectedIds
 * gathers the ids of selected tags across card items.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

@Route(path = "/star/create_person_timeline")
class IdolTimelineFragment : BaseVmFragment<FragmentIdolCreatePersonTimelineLayoutBinding, TimelineViewModel>(), GalleryListView {
    private var idolId: Int = 0
    private var viewCache: HashMap<Any, Any>? = null
    /**
     * Lazy, so the adapter takes the idolId held at its first access rather than the 0 held at
     * construction.
     */
    private val adapter by lazy { TimelineAdapter2(idolId) }

    /**
     * For example, a card whose tags have ids 3 and 5 with only 5 selected yields [5]; items that
     * are not cards add nothing.
     */
    fun getSelectedIds() = adapter.items.flatMap { if (it is IdolCardViewModel) it.tagItems.filter { it.selectState.get() }.map { it.id } else emptyList() }

    override fun createViewModel() = ViewModelProvider(this).get(TimelineViewModel::class.java)

    override fun getLayoutId() = R.layout.fragment_idol_create_person_timeline_layout
    override fun getBindingVariable(): Int = 0

    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Both the refresh and load-more states end as failed; the failure text itself is not
     * displayed.
     */
    override fun showError(failure: String) {
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }


    /**
     * A refresh replaces the whole list, while any other load appends to it, each closing its own
     * indicator as successful.
     */
    override fun onDataLoaded(items: List<ListItem>, refresh: Boolean) {
        if (refresh) {
            adapter.replaceItems(items)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.addItems(items)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }

    }

    override fun initView() {
        super.initView()
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.run {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnRefreshListener { viewModel.reloadData() }
            setOnLoadMoreListener { viewModel.loadMore() }
        }
        // The first load (loadData, when the tab is first shown) needs the idol id.
        viewModel.setIdolId(idolId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments or the key is absent.
        idolId = arguments?.getInt("key_idol_id", 0) ?: 0
    }

    /**
     * Takes the same path as a pull-to-refresh.
     */
    override fun loadData() {
        viewModel.reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

}
