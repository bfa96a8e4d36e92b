/*
 * Lists one gallery category's videos for an idol. initView reads the idol and category ids from
 * the arguments and builds the adapter with them. It wires pull-down to refresh and load-more to
 * loadMore, then asks the view model for the first load. Results come back through the
 * GalleryListView callbacks.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

/** A category's video tab (GalleryCategoriesActivity): its videos, with refresh and load more. */
@Route(path = "/star/gallery_categories_video_list")
class GalleryCategoriesVideoListFragment :
    BaseVmFragment<FragmentGalleryCategoriesVideoLayoutBinding, GalleryCategoriesViewModel>(), GalleryListView {

    private var idolId = 0
    private var categoriesId = 0
    /**
     * Lazy, so the ids are captured on first use. initView sets them before it first touches the
     * adapter; moving that access earlier would fix both at 0.
     */
    private val adapter by lazy { GalleryVideoAdapter(idolId, 5, categoriesId) }

    override fun getLayoutId(): Int = R.layout.fragment_gallery_categories_video_layout

    override fun getBindingVariable(): Int = 0

    override fun createViewModel(): GalleryCategoriesViewModel =
        ViewModelProvider(this)[GalleryCategoriesViewModel::class.java]

    override fun initView() {
        super.initView()
        // getInt with no default gives 0 for a missing key, and missing arguments give 0 too.
        idolId = arguments?.getInt("key_idol_id") ?: 0
        categoriesId = arguments?.getInt("key_gallery_categories") ?: 0
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        viewDataBinding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
        viewModel.loadImages(idolId, categoriesId, 2)
    }

    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) adapter.setList(viewModels) else adapter.addData(viewModels)
        // Both finishes are called whatever the load was, ending whichever animation is running.
        viewDataBinding.refreshLayout.finishRefresh(true)
        viewDataBinding.refreshLayout.finishLoadMore(true)
    }

    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }
}
