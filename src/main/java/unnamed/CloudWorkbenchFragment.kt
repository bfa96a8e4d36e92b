/*
 * Lists the workbench records from WorkbenchViewModel, acting as the GalleryListView it reports
 * to. Pull-down calls startRefresh and load-more calls stopRefresh. The view model answers through
 * onDataLoaded, finishRefresh, onNoMoreData and showError, each of which ends the matching
 * refresh-layout animation. A FinishEvent from the edit screen reloads the whole list.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 作品: the user's drafts and composed videos; each row opens, renames or deletes its record.
 */
@Route(path = "/cloud/workbench")
class CloudWorkbenchFragment : BaseVmFragment<FragmentWorkbenchLayoutBinding, WorkbenchViewModel>(), GalleryListView {
    private val adapter by lazy { MixedItemAdapter() }

    override fun getLayoutId() = R.layout.fragment_workbench_layout

    override fun getBindingVariable() = 0

    override fun createViewModel() = ViewModelProvider(this).get(WorkbenchViewModel::class.java)

    override fun initView() {
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        viewDataBinding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.startRefresh() }
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.stopRefresh() }
    }

    override fun loadData() {
        // Each load starts over through resetModel.
        viewModel.resetModel()
    }

    /**
     * The edit screen closed (a draft saved or a video composed): the list has changed. It loads as on the first show
     * (the page may not have been shown yet, so its model may not be set up).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishEvent) {
        loadData()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        // A refresh replaces the rows, otherwise they are appended; only an append ends the footer
        // here, since the header is ended by finishRefresh.
        if (isRefresh) adapter.setList(viewModels) else adapter.addData(viewModels)
        if (!isRefresh) viewDataBinding.refreshLayout.finishLoadMore()
    }

    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishRefresh()
    }

    override fun onNoMoreData() {
        // Ends load-more and marks the list as having no more, so the footer stops offering to
        // load.
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showError(message: String) {
        // Both animations end as failed; the message is not shown.
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }
}
