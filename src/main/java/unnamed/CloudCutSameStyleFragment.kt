/*
 * Lists the cut-same-style templates in a two-column grid with pull-to-refresh and load-more. The
 * view model is reset when the fragment is first shown and answers through the GalleryListView
 * callbacks. Tapping a template opens its video player with the template id and its position in
 * the list.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * 剪同款: the templates, two a row; tapping one opens its video among the others.
 */
@Route(path = "/cloud/cut/same/style")
class CloudCutSameStyleFragment : BaseVmFragment<FragmentCutSameStyleLayoutBinding, CutSameStyleViewModel>(), GalleryListView {
    private val adapter by lazy { CutSameStyleAdapter() }

    override fun getLayoutId() = R.layout.fragment_cut_same_style_layout

    override fun getBindingVariable() = 0

    override fun createViewModel() = ViewModelProvider(this).get(CutSameStyleViewModel::class.java)

    override fun initView() {
        viewDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        viewDataBinding.recyclerView.adapter = adapter
        // Only TemplateItemViewModel rows open the player; other rows ignore the tap.
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.data[position] as? TemplateItemViewModel)?.let { NavigationRoutes.openTemplateVideoPlay(it.getId(), position) }
        }
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        viewDataBinding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.startRefresh() }
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.stopRefresh() }
    }

    override fun loadData() {
        viewModel.reset()
    }

    /**
     * Unlike the collection list, each call ends its own indicator: a refresh replaces the rows
     * and ends the refresh, and a further page is appended and ends load-more.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            adapter.setList(viewModels)
            viewDataBinding.refreshLayout.finishRefresh()
        } else {
            adapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Ends both indicators as failed and shows the message as a toast.
     */
    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
        showToast(message)
    }
}
