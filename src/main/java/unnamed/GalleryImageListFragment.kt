/*
 * Shows a paged list of gallery images for one idol and gallery category, with both ids read from
 * the fragment arguments. initView sets up a pull-to-refresh layout whose refresh and load-more
 * gestures call the view model, then starts the first load with loadImages. Results come back
 * through the GalleryListView callbacks: onDataLoaded replaces or appends rows and closes the
 * matching state, while showError closes both states as failed.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.rensanix.ringme.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@Route(path = "/star/gallery_categories_image_list")
class GalleryImageListFragment : BaseVmFragment<FragmentGalleryCategoriesImageLayoutBinding, GalleryCategoriesViewModel>(), GalleryListView {
    /**
     * Either gesture may be pending when an error arrives, so both the load-more and the refresh
     * states are closed as failed.
     */
    override fun showError(msg: String) {
        viewDataBinding.refreshLayout.finishLoadMore(false)
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    override fun createViewModel(): GalleryCategoriesViewModel {
        return ViewModelProvider(this)[GalleryCategoriesViewModel::class.java]
    }


    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishRefresh()
    }


    /**
     * A refresh replaces every row with the new page, and any other load appends the page after
     * the existing rows.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if(isRefresh){
            adapter.setList(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        }else{
            adapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    var idolId = 0
    var categoriesId = 0
    override fun initView() {
        super.initView()
        // Both ids fall back to 0 when the bundle or key is missing, and they must be set before
        // the adapter is first read below, because the lazy adapter captures them when it is
        // built.
        idolId = arguments?.getInt("key_idol_id") ?: 0
        categoriesId = arguments?.getInt("key_gallery_categories") ?: 0
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewDataBinding.recyclerView.adapter = adapter

        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(viewDataBinding.refreshLayout.context))
        viewDataBinding.refreshLayout.setRefreshFooter(ClassicsFooter(viewDataBinding.refreshLayout.context))

        viewDataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })

        viewDataBinding.refreshLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })

        showLoading()
        viewModel.loadImages(idolId,categoriesId)
    }

    override fun getLayoutId(): Int = R.layout.fragment_gallery_categories_image_layout

    /**
     * Built on first access, which happens in initView after the ids are read, so it holds those
     * values and not the initial zeros.
     */
    private val adapter: GalleryImageAdapter by lazy {
        GalleryImageAdapter(idolId,5,categoriesId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
