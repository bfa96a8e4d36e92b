/*
 * Shows one idol event's materials in a two-column staggered grid that offers load-more but no
 * pull-to-refresh, and is reached through its route path. initView reads the event id from the
 * arguments, sets up the refresh layout and the list, and only then starts the view model with the
 * id and imageList. The view model answers through the GalleryListView callbacks, which fill the
 * adapter and end the refresh or load-more state.
 */
package unnamed

import com.rensanix.ringme.R
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.footer.ClassicsFooter

@Route(path = "/idol/event/image/list")
open class IdolEventImageListFragment : BaseVmFragment<FragmentIdolEventMaterialsLayoutBinding, IdolEventMaterialsViewModel>(),
    GalleryListView {
    /**
     * Zero until initView reads the argument, and it stays zero when the fragment has no
     * arguments.
     */
    private var eventId = 0

    /** Images (true) or videos (false). */
    protected open val imageList = true
    /**
     * Created on first use, which happens in initView after eventId is set, so the adapter gets
     * the argument value rather than 0.
     */
    private val adapter: EventImageAdapter by lazy {
        EventImageAdapter(eventId)
    }

    override fun createViewModel(): IdolEventMaterialsViewModel {
        return ViewModelProvider(this).get(IdolEventMaterialsViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        val b = arguments
        eventId = if (b != null) {
            b.getInt("key_idol_event_id", 0)
        } else {
            0
        }

        binding.refreshLayout.apply {
            setRefreshFooter(ClassicsFooter(context))
            setEnableRefresh(false)
            // Load-more goes through viewModel.stopRefresh, and no separate load call is made
            // here.
            setOnLoadMoreListener { viewModel.stopRefresh() }
        }

        binding.recyclerView.apply {
            adapter = this@IdolEventImageListFragment.adapter
            // Two spans with orientation 1, which is vertical. GAP_HANDLING_NONE stops the manager
            // from moving items between spans to fill gaps.
            val manager = StaggeredGridLayoutManager(2, 1).also {
                it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
            layoutManager = manager
            addItemDecoration(SpaceItemDecoration(2))
        }

        viewModel.init(eventId, imageList)
    }

    override fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun showError(message: String) {
        binding.refreshLayout.finishLoadMore(false)
    }

    override fun onDataLoaded(viewModels: List<ListItem>, hasMore: Boolean) {
        if (hasMore) {
            adapter.setNewData(viewModels.toMutableList())
            viewDataBinding.refreshLayout.finishRefresh()
        } else {
            adapter.addData(viewModels)
            binding.refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * A retry starts a fresh refresh.
     */
    override fun refreshData() {
        viewModel.startRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_idol_event_materials_layout
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
