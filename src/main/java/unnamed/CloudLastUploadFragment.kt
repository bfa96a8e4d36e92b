/*
 * Shows a four-column grid of one idol's last uploads, loaded through LastUploadViewModel and
 * reported back through the GalleryListView callbacks. onCreate reads the idol id from the
 * arguments, and initView later passes it to the view model with setPage, so the id is set before
 * the first page is requested. onDataLoaded replaces the list on refresh and appends otherwise,
 * while showError and onNoMoreData close the refresh layout's pending states. Load-more has a
 * listener, but it is switched off, so pull-to-refresh and onHide are what reload the list.
 */
package unnamed

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import com.huantansheng.easyphotos.models.album.entity.Photo
import com.rensanix.ringme.R
import org.greenrobot.eventbus.EventBus

@Route(path = "/cloud/last_upload")
class CloudLastUploadFragment : BaseVmFragment<FragmentHdPictureLayoutBinding, LastUploadViewModel>(), GalleryListView {
    override fun getLayoutId(): Int = R.layout.fragment_hd_picture_layout
    override fun getBindingVariable(): Int = 0
    /**
     * Kept as a field so that onDataLoaded can change the span count later.
     */
    val layoutManager: GridLayoutManager by lazy { GridLayoutManager(requireContext(), 4) }
    val adapter: PictureAdapter by lazy { PictureAdapter(object : PhotoSelectCallback{
        override fun onPhotoSelected(
            itemViewModel: GalleryVideoItemViewModel?,
            photo: Photo?
            ) {
            // Every selection posts IntValueHolder(0) on the default EventBus, and neither the
            // item nor the photo goes with it.
            EventBus.getDefault().post(IntValueHolder(0))
        }
    })}

    private var idolId: Int = 0
    override fun createViewModel(): LastUploadViewModel {
        return ViewModelProvider(this).get(LastUploadViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        with(viewDataBinding.recyclerView) {
            layoutManager = this@CloudLastUploadFragment.layoutManager
            adapter = this@CloudLastUploadFragment.adapter
        }
        with(viewDataBinding.refreshLayout) {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel.reload()
            }
            setOnLoadMoreListener {
                viewModel.loadMediaList()
            }
        }
        viewModel.setPage(idolId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both leave the id at 0.
        idolId = arguments?.getInt("key_idol_id", 0) ?: 0
    }

    /**
     * Both the load-more state and a failed refresh are ended here.
     */
    override fun showError(errorMessage: String) {
        viewDataBinding.refreshLayout.finishLoadMore(false)
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    override fun onDataLoaded(data: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh must deliver at least one item, because last() is read. If the list ends
            // with an EmptyStateItem, one column lets it fill the width; otherwise the grid goes
            // back to four columns.
            if (data.last() is EmptyStateItem) {
                this.layoutManager.spanCount = 1
            } else {
                this.layoutManager.spanCount = 4
            }
            adapter.setList(data)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.addData(data)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hiding the page reloads the list from the start.
     */
    override fun onHide() {
        viewModel.reload()
    }
}
