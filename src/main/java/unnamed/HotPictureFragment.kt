/*
 * Shows a paged list of hot pictures for one idol, with HotPictureViewModel doing the loading and
 * this fragment acting as its GalleryListView. onCreate reads the idol id from the arguments,
 * initView sets up the list and passes the id on, and loadData starts the first refresh.
 * Pull-to-refresh is disabled and loading more calls stopRefresh. onDataLoaded replaces the list
 * for the first page or appends a later one, then closes the matching refresh state.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter

@Route(path = "/cloud/hot_picture")
class HotPictureFragment : BaseVmFragment<FragmentHdPictureLayoutBinding, HotPictureViewModel>(), GalleryListView {
    override fun createViewModel(): HotPictureViewModel {
        return ViewModelProvider(this).get(HotPictureViewModel::class.java)
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hd_picture_layout
    }
    /**
     * Stays 0 until onCreate reads key_idol_id, and stays 0 when the argument is missing.
     */
    private var idolId: Int = 0

    val adapter: HotPictureAdapter by lazy {
        HotPictureAdapter()
    }

    override fun initView() {
        super.initView()
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.let {
            it.setRefreshFooter(ClassicsFooter(it.context))
            it.setEnableRefresh(false)
            it.setOnLoadMoreListener {
                viewModel.stopRefresh()
            }
        }
        // Depends on onCreate having run first, so the id read from the arguments is the one sent.
        viewModel.setIdolId(idolId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = this?.arguments?.getInt("key_idol_id", 0) ?: 0

    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, firstPage: Boolean) {
        if (firstPage) {
            adapter.setList(viewModels)
            viewDataBinding?.refreshLayout?.finishRefresh(true)
        } else {
            adapter.addData(viewModels)
            viewDataBinding?.refreshLayout?.finishLoadMore(true)
        }
    }
    override fun showError(message: String) {
        // An error only ends the load-more state as failed; a running refresh is left open.
        viewDataBinding?.refreshLayout?.finishLoadMore(false)
    }

    override fun finishRefresh() {
        viewDataBinding?.refreshLayout?.finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
