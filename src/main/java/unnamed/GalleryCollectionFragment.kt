/*
 * Shows a paged grid of gallery items with pull-to-refresh and load-more, a two-way media type
 * switch and a three-option filter popup. Clicks set state on the view model (selectedTab or
 * collect type) and then call startRefresh. Results arrive through the overridden list callbacks:
 * onDataLoaded replaces or appends adapter items and closes the refresh header or footer, and
 * showError closes both as failed. The grid's column count follows the collect type and whether
 * the list is empty.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.SelGalleryTypePopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

@Route(path = "/mine/collection/gallery")
class GalleryCollectionFragment :
    BaseVmFragment<FragmentMyCollectionGalleryLayoutBinding, MineGalleryCollectListViewModel>(),
    GalleryListView {

    override fun getBindingVariable(): Int = 0

    /**
     * Built on first tap. Picking an option stores its code (0, 1 or 2) in selectedTab, shows its
     * text on the selector and reloads from the start.
     */
    private val typePopup: SelGalleryTypePopup by lazy {
        val list = mutableListOf<CodedMessage>(
            CodedMessage(0, "全部"),
            CodedMessage(1, "精选"),
            CodedMessage(2, "非精选")
        )
        val popup = SelGalleryTypePopup(requireActivity(), list).apply {
            setListener(object : SelGalleryTypePopup.OnIdolSelectedListener {
                override fun onIdolSelected(vm: CodedMessage) {
                    viewModel.selectedTab.set(vm.code)
                    viewDataBinding.tvSelectGalleryType.text = vm.text
                    viewModel.startRefresh()
                }
            })
        }
        // Anchor the popup to the type selector
        XPopup.Builder(requireContext()).apply {
            atView(viewDataBinding.tvSelectGalleryType)
            offsetY(AppUpdateHelper.pixelDimen(R.dimen.gallery_popup_offset_y))
            hasShadowBg(true)
            asCustom(popup)
        }
        popup
    }

    /**
     * Starts at 4 columns and is reset on every refresh in onDataLoaded.
     */
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireContext(), 4)
    }

    private val adapter: GalleryAdapter by lazy {
        // One cell per collected medium, in the grid of the layout manager.
        GalleryAdapter(0, 4, 0)
    }

    override fun initView() {
        super.initView()

        viewDataBinding.recyclerView.layoutManager = layoutManager
        viewDataBinding.recyclerView.adapter = adapter

        viewDataBinding.smartRefresh.apply {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnRefreshListener { viewModel.startRefresh() }
            // A load-more gesture goes to the view model's stopRefresh, while a pull goes to
            // startRefresh.
            setOnLoadMoreListener { viewModel.stopRefresh() }
        }

        viewDataBinding.tvSelectGalleryType.setOnClickListener {
            typePopup.show()
        }

        // onTypeSwitched must run after setCollectTypeOnly, because it reads viewModel.collectType
        // to restyle the switch.
        viewDataBinding.tvMediaTypeFirst.setOnClickListener {
            viewModel.setCollectTypeOnly(1)
            onTypeSwitched()
            viewModel.startRefresh()
        }
        viewDataBinding.tvMediaTypeSecond.setOnClickListener {
            viewModel.setCollectTypeOnly(2)
            onTypeSwitched()
            viewModel.startRefresh()
        }

        // Styles the switch from whatever collectType the view model holds before
        // setCollectType(1) is applied.
        onTypeSwitched()
        viewModel.setCollectType(1)

        viewModel.totalCount.observe(this) {
            viewDataBinding.tvGalleryNum.text = "全部 $it"
        }
    }

    /**
     * Type 1 gets the first background, with the first label black and the second dimmed. Type 2
     * is the reverse. Any other value leaves the styling as it was.
     */
    private fun onTypeSwitched() {
        if (viewModel.collectType == 1) {
            viewDataBinding.llSwitchMediaType.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_collect_media_type_first)
            viewDataBinding.tvMediaTypeFirst.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            viewDataBinding.tvMediaTypeSecond.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_r_70
                )
            )
        } else if (viewModel.collectType == 2) {
            viewDataBinding.llSwitchMediaType.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_collect_media_type_second)
            viewDataBinding.tvMediaTypeFirst.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_r_70
                )
            )
            viewDataBinding.tvMediaTypeSecond.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
        }
    }

    override fun createViewModel(): MineGalleryCollectListViewModel =
        ViewModelProvider(this).get(MineGalleryCollectListViewModel::class.java)

    override fun refreshData() {
        viewModel.startRefresh()
    }

    /**
     * In SmartRefreshLayout, autoRefresh plays the header animation and also fires the refresh
     * listener, so loading runs through startRefresh.
     */
    override fun showLoading() {
        viewDataBinding.smartRefresh.autoRefresh()
    }

    /**
     * A refresh replaces the list and picks the column count. For example, type 2 with real items
     * gives 3 columns, while a list whose last item is EmptyStateItem gets 1, so the placeholder
     * spans the full width. A load-more only appends and keeps the current count.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            if (viewModels.lastOrNull() is EmptyStateItem) {
                layoutManager.spanCount = 1
            } else {
                if (viewModel.collectType == 1) {
                    layoutManager.spanCount = 4
                } else {
                    layoutManager.spanCount = 3
                }
            }
            adapter.setList(viewModels)
            viewDataBinding.smartRefresh.finishRefresh(true)
        } else {
            adapter.addData(viewModels)
            viewDataBinding.smartRefresh.finishLoadMore(true)
        }
    }

    /**
     * The load-more footer and a failed refresh's header are both finished here.
     */
    override fun showError(msg: String) {
        viewDataBinding.smartRefresh.finishLoadMore(false)
        viewDataBinding.smartRefresh.finishRefresh(false)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_collection_gallery_layout

}
