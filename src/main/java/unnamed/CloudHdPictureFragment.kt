/*
 * Shows a four-column grid of pictures with pull-to-refresh, handing data loading to
 * HdPictureViewModel and receiving results through the GalleryListView callbacks. onCreate reads
 * pageIndex from the arguments, and initView then attaches the shared lazy layout manager and
 * adapter, sets up the refresh layout and calls setFilter. onDataLoaded either replaces or appends
 * adapter data and ends the matching refresh or load-more indicator, while showError and
 * onNoMoreData only stop those indicators.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus

@Route(path = "/cloud/hd_picture")
class CloudHdPictureFragment : BaseVmFragment<FragmentHdPictureLayoutBinding, HdPictureViewModel>(), GalleryListView {
    var pageIndex = 0
    var pageSize = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments or the key is missing, and it must run
        // before initView, which passes pageIndex to setFilter.
        pageIndex = arguments?.getInt("key_idol_id", 0) ?: 0
    }

    /**
     * The message is not displayed; both load-more and refresh are finished as failed, so
     * whichever indicator is active stops.
     */
    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishLoadMore(false)
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishRefresh()
    }

    /**
     * A refresh replaces the whole list, and anything else appends to it. When the first refreshed
     * item is an EmptyStateItem, the grid drops to one column so that item spans the width, and
     * any other refresh restores four columns.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            if (viewModels.firstOrNull() is EmptyStateItem) {
                layoutManager.spanCount = 1
            } else {
                layoutManager.spanCount = 4
            }
            adapter.setList(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.run {
            layoutManager = this@CloudHdPictureFragment.layoutManager
            adapter = this@CloudHdPictureFragment.adapter
        }
        binding.refreshLayout.run {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            // Load-more starts disabled, and its listener below calls stopRefresh on the view
            // model.
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel.startRefresh()
            }
            setOnLoadMoreListener {
                viewModel.stopRefresh()
            }
        }
        showLoading()
        viewModel.setFilter(pageIndex, pageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hd_picture_layout
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val layoutManager by lazy {
        GridLayoutManager(requireContext(), 4)
    }

    private val adapter by lazy {
        PictureAdapter(PhotoSelectListener())
    }

    override fun createViewModel(): HdPictureViewModel {
        return ViewModelProvider(this).get(HdPictureViewModel::class.java)
    }

    class PhotoSelectListener : PhotoSelectCallback {
        override fun onPhotoSelected(item: GalleryVideoItemViewModel?, photo: Photo?) {
            EventBus.getDefault().post(IntValueHolder())
        }
    }
}
