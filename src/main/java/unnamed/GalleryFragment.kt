/*
 * Shows a gallery as an image list or a video list with pull-to-refresh and load-more, filtered by
 * a type chosen in a popup. Taps on the image/video switch set viewModel.tabType, restyle the
 * switch and attach the matching adapter before asking the view model to refresh. The view model
 * reports back through the GalleryListView callbacks onDataLoaded, onNoMoreData and showError.
 * These pick the adapter from tabType and close the refresh layout's header or footer. The popup
 * and both adapters are built lazily on first use and then kept by this fragment.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.rensanix.ringme.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.ui.widget.dialog.SelGalleryTypePopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

@Route(path = "/mine/publish/gallery")
class GalleryFragment : BaseVmFragment<FragmentMyPublishGalleryLayoutBinding, MyGalleryListViewModel>(),
    GalleryListView {

    /**
     * The popup is created only when first shown, with three options coded 0, 1 and 2. The builder
     * chain configures the popup for its anchor, offset and outside-touch dismissal; only the
     * popup itself is returned and kept.
     */
    private val typePopupLazy = lazy {
        val modes: MutableList<CodedMessage> = ArrayList()
        modes.add(CodedMessage(0, "全部"))
        modes.add(CodedMessage(1, "精选"))
        modes.add(CodedMessage(2, "非精选"))
        val popup = SelGalleryTypePopup(requireActivity(), modes)

        popup.setListener(object : SelGalleryTypePopup.OnIdolSelectedListener {
            override fun onIdolSelected(vm: CodedMessage) {
                // The chosen code (0 all, 1 featured, 2 non-featured) is written to selectedCount,
                // and then the list is reloaded.
                viewModel.selectedCount.set(vm.code)
                // The selector label shows the chosen option's text, so it reflects the active
                // filter.
                viewDataBinding.tvSelectGalleryType.text = vm.text
                viewModel.startRefresh()
            }
        })
        XPopup.Builder(requireContext()).run {
            atView(viewDataBinding.tvSelectGalleryType)
            offsetY(AppUpdateHelper.pixelDimen(R.dimen.padding66))
            dismissOnTouchOutside(true)
            asCustom(popup)
        }
        popup
    }

    /**
     * The image and video adapters take the same constructor arguments and are each built on first
     * access, so an adapter exists only once its tab has been used.
     */
    private val imageAdapterLazy = lazy {
        GalleryImageAdapter(
            0,
            3
        )
    }

    private val typePopup
        get() = typePopupLazy.value

    private val imageAdapter
        get() = imageAdapterLazy.value

    private val videoAdapterLazy = lazy {
        GalleryVideoAdapter(
            0,
            3
        )
    }

    private val videoAdapter
        get() = videoAdapterLazy.value


    override fun initView() {
        super.initView()
        // The image adapter is attached first, matching the tab 1 passed to changeTabType further
        // down.
        viewDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@GalleryFragment.context)

            addItemDecoration(SpaceItemDecoration(3))// 添加网格间距装饰
            adapter = imageAdapter
        }

        viewDataBinding.refreshLayout.apply {
            // 配置刷新控件（下拉刷新）
            setRefreshHeader(ClassicsHeader(context))
            // 配置加载控件（上拉加载）
            setRefreshFooter(ClassicsFooter(context))
            // 设置下拉刷新监听
            setOnRefreshListener {
                viewModel.startRefresh()
            }
            setOnLoadMoreListener {
                viewModel.stopRefresh()
            }
        }

        viewDataBinding.tvSelectGalleryType.setOnClickListener {
            typePopup.show()
        }
        // tabType must be assigned before both helpers run, because updateSwitchStyle and
        // updateRecycler read it instead of taking a parameter.
        viewDataBinding.tvSwitchImage.setOnClickListener {
            viewModel.tabType = 1
            updateSwitchStyle()
            updateRecycler()
        }
        viewDataBinding.tvSwitchVideo.setOnClickListener {
            viewModel.tabType = 2
            updateSwitchStyle()
            updateRecycler()
        }

        loadData()

        viewModel.changeTabType(1)

        // The count label is rebuilt on each emission, and the fragment is the lifecycle owner, so
        // updates stop once it is destroyed.
        viewModel.totalCountLive.observe(this, Observer {
            viewDataBinding.tvGalleryNum.text = "全部 $it"
        })
    }

    /**
     * Tab 1 highlights the image label and tab 2 the video label; any other value leaves the
     * current background and colors as they were.
     */
    private fun updateSwitchStyle() {
        when (viewModel.tabType) {
            1 -> {
                viewDataBinding.llSwitchMediaType.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_switcher_bg1
                    )
                viewDataBinding.tvSwitchImage.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tab_selected_color_text
                    )
                )
                viewDataBinding.tvSwitchVideo.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tab_seleted_color
                    )
                )
            }
            2 -> {

                viewDataBinding.llSwitchMediaType.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_switcher_bg2
                    )
                viewDataBinding.tvSwitchImage.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tab_seleted_color
                    )
                )
                viewDataBinding.tvSwitchVideo.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tab_selected_color_text
                    )
                )
            }
        }
    }

    /**
     * The adapter is swapped before the refresh starts, so the reload fills the new tab's list;
     * when tabType is neither 1 nor 2, nothing is swapped or reloaded.
     */
    private fun updateRecycler() {
        if (viewModel.tabType == 1) {
            viewDataBinding.recyclerView.adapter = imageAdapter
            viewModel.startRefresh()
        } else if (viewModel.tabType == 2) {
            viewDataBinding.recyclerView.adapter = videoAdapter
            viewModel.startRefresh()
        }
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_publish_gallery_layout
    }

    /**
     * When isRefresh is true, the current tab's list is replaced and the header closes; otherwise
     * the items are appended and the footer closes. The adapter is chosen from tabType at delivery
     * time, so if the tab changed during a load, the items go to the newly selected adapter. For
     * any other tabType the items are dropped, but the header or footer is still closed.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            if (viewModel.tabType == 1) {
                imageAdapter.setList(viewModels)
            } else if (viewModel.tabType == 2) {
                videoAdapter.setList(viewModels)
            }
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            if (viewModel.tabType == 1) {
                imageAdapter.addData(viewModels)
            } else if (viewModel.tabType == 2) {
                videoAdapter.addData(viewModels)
            }
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Only the footer animation is ended; the list content is left unchanged.
     */
    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMore()
    }

    override fun showError(message: String) {
        // Any load error ends load-more and an ongoing refresh as failed.
        viewDataBinding.refreshLayout.finishLoadMore(false)
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it survives configuration
     * changes but is not shared with the activity.
     */
    override fun createViewModel(): MyGalleryListViewModel {
        return ViewModelProvider(this).get(MyGalleryListViewModel::class.java)
    }

    override fun refreshData() {
        viewModel.startRefresh()
    }

}
