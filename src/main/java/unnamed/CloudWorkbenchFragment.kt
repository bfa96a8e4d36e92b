package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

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
        viewModel.resetModel()
    }

    /**
     * Shown again (back from the edit screen, a draft saved or a video composed): the list may have changed.
     */
    override fun onFragmentResume() {
        viewModel.startRefresh()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) adapter.setList(viewModels) else adapter.addData(viewModels)
    }

    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishRefresh()
    }

    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }
}
