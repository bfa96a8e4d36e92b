/*
 * Shows a paged message list with pull-to-refresh and load-more, delegating fetching to
 * MessageListViewModel and taking results through the GalleryListView callbacks. initView wires
 * the recycler view and refresh layout before calling viewModel.init, and loadData starts with a
 * refresh.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

@Route(path = "/message/message_list")
class MessageListFragment : BaseVmFragment<FragmentMessageLayoutBinding, MessageListViewModel>(),GalleryListView {
    var viewCache: HashMap<Int, View>? = null

    /**
     * Created lazily on first access, so one adapter instance serves this fragment object.
     */
    val messageAdapter: MessageListAdapter by lazy { MessageListAdapter() }

    override fun createViewModel(): MessageListViewModel {
        return ViewModelProvider(this).get(MessageListViewModel::class.java)
    }

    /**
     * When isFinish is true the whole list is replaced and further loading is disabled; otherwise
     * the page is appended and load-more is marked successful.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isFinish: Boolean) {
        if (isFinish) {
            messageAdapter.setList(viewModels)
            viewDataBinding.refreshLayout.setNoMoreData(true)
        } else {
            messageAdapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishRefresh()
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_message_layout
    }

    /**
     * Errors only end both refresh and load-more as failed; msg is not shown.
     */
    override fun showError(msg: String) {
        viewDataBinding.refreshLayout.finishLoadMore(false)
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    /**
     * Status and navigation bars are white with dark icons and fit system windows.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .barColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    fun initViews() {
        viewDataBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        viewDataBinding.recyclerview.adapter = messageAdapter

        viewDataBinding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnRefreshListener {
                viewModel.refresh()
            }
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
        }
    }

    override fun isImmersive()= true

    /**
     * Views and refresh listeners are wired before the view model is initialised.
     */
    override fun initView() {
        super.initView()
        initViews()
        initListener()
        viewModel.init()
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
