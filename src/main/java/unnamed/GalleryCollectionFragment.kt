package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.ui.widget.dialog.SelGalleryTypePopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

@Route(path = "/mine/collection/gallery")
class GalleryCollectionFragment :
    BaseVmFragment<FragmentMyCollectionGalleryLayoutBinding, GalleryCollectionViewModel>(),
    GalleryListView {

    override fun getBindingVariable(): Int = 0

    /**
     * Built lazily on first tap, after the view binding exists; the popup codes 0, 1 and 2 are
     * passed straight to the filter.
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
                    viewModel.filter.select(vm.code)
                    viewDataBinding.tvSelectGalleryType.text = vm.text
                    // The filter and label are updated before refreshing so the reload uses the
                    // new selection.
                    viewModel.refresh()
                }
            })
        }
        // Anchor the popup to the type selector
        PopupDialogs.Builder(requireContext()).apply {
            atView(viewDataBinding.tvSelectGalleryType)
            offsetY(ResourceHelper.dimen(2131165956))
            hasShadowBg(true)
            asCustom(popup)
        }
        popup
    }

    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireContext(), 4)
    }

    private val adapter: GalleryAdapter by lazy {
        // Four columns is the adapter's initial layout and shares the view model's filter object,
        // so filter changes reach the adapter without re-creation.
        GalleryAdapter(4, viewModel.filter)
    }

    override fun initView() {
        super.initView()

        viewDataBinding.recyclerView.layoutManager = layoutManager
        viewDataBinding.recyclerView.adapter = adapter

        viewDataBinding.smartRefresh.apply {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnRefreshListener { viewModel.refresh() }
            setOnLoadMoreListener { viewModel.loadMore() }
        }

        viewDataBinding.tvSelectGalleryType.setOnClickListener {
            typePopup.show()
        }

        // Media type is set before restyling and refreshing, since both read the current type.
        viewDataBinding.tvMediaTypeFirst.setOnClickListener {
            viewModel.setMediaType(1)
            onTypeSwitched()
            viewModel.refresh()
        }
        viewDataBinding.tvMediaTypeSecond.setOnClickListener {
            viewModel.setMediaType(2)
            onTypeSwitched()
            viewModel.refresh()
        }

        initMediaType()
        viewModel.load()

        // Observed with the fragment as owner, so the label updates for as long as the fragment
        // lives.
        viewModel.totalNum.observe(this) {
            viewDataBinding.tvGalleryNum.text = "全部 $it"
        }
    }

    /**
     * Only types 1 and 2 restyle the switch; any other value leaves the current background and
     * colours.
     */
    private fun onTypeSwitched() {
        if (viewModel.mediaType == 1) {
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
        } else if (viewModel.mediaType == 2) {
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

    override fun createViewModel(): GalleryCollectionViewModel =
        ViewModelProvider(this).get(GalleryCollectionViewModel::class.java)

    override fun refreshData() {
        viewModel.refresh()
    }

    override fun showLoading() {
        viewDataBinding.smartRefresh.autoRefresh()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            // An empty result is shown as a single full-width cell, so the grid collapses to one
            // span; otherwise media type 1 uses four columns and any other type three.
            if (viewModels.lastOrNull() is EmptyStateItem) {
                layoutManager.spanCount = 1
            } else {
                if (viewModel.mediaType == 1) {
                    layoutManager.spanCount = 4
                } else {
                    layoutManager.spanCount = 3
                }
            }
            // Span count is set before replacing items so the new list is laid out with the
            // matching column count.
            adapter.replace(viewModels)
            viewDataBinding.smartRefresh.finishRefresh(true)
        } else {
            adapter.append(viewModels)
            viewDataBinding.smartRefresh.finishLoadMore(true)
        }
    }

    /**
     * Only the load-more footer is finished here; a failed refresh leaves the header state to the
     * base class or a later call.
     */
    override fun showError(msg: String) {
        viewDataBinding.smartRefresh.finishLoadMore(false)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_collection_gallery_layout

}
