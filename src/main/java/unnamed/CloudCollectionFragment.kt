/*
 * Shows the user's collected pictures of one idol in a four-column grid with pull-to-refresh and
 * load-more. The idol id from the arguments starts the view model when the fragment is first
 * shown. The view model answers through the GalleryListView callbacks, which fill the adapter and
 * end the refresh layout's indicators. Picking a photo posts an IntValueHolder(0) on the default
 * EventBus.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus

/**
 * 收藏 in the source library: the user's collected pictures of the idol, four a row.
 */
@Route(path = "/cloud/collection")
class CloudCollectionFragment : BaseVmFragment<FragmentSourceLibCollectionLayoutBinding, CollectionViewModel>(), GalleryListView {
    /**
     * Kept in a field so that onDataLoaded can change its span count.
     */
    private val layoutManager by lazy { GridLayoutManager(requireContext(), 4) }
    private val adapter by lazy {
        PictureAdapter(object : PhotoSelectCallback {
            override fun onPhotoSelected(item: GalleryVideoItemViewModel?, photo: Photo?) {
                EventBus.getDefault().post(IntValueHolder(0))
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_source_lib_collection_layout

    override fun getBindingVariable() = 0

    override fun createViewModel() = ViewModelProvider(this).get(CollectionViewModel::class.java)

    override fun initView() {
        viewDataBinding.recyclerView.layoutManager = layoutManager
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        viewDataBinding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.startRefresh() }
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.stopRefresh() }
    }

    override fun loadData() {
        // Missing arguments or a missing key give idol id 0.
        viewModel.initWith(arguments?.getInt("key_idol_id", 0) ?: 0)
    }

    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        // A refresh replaces the rows and leaves its indicator to finishRefresh; a further page is
        // appended and ends the load-more indicator.
        if (isRefresh) {
            // The empty-state row spans the whole width.
            layoutManager.spanCount = if (viewModels.firstOrNull() is EmptyStateItem) 1 else 4
            adapter.setList(viewModels)
        } else {
            adapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishRefresh()
    }

    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Ends both indicators as failed, since either a refresh or a load-more may have been running.
     */
    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }
}
