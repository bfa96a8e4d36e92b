/*
 * Shows the star page: a banner of picked idols, a timeline image grid and shortcut links, all fed
 * by StarViewModel. initView wires the click handlers and observes idolInfo, and each change of
 * idolInfo redraws both the banner and the grid. RefreshEvent messages from the event bus either
 * reload an idol at once (type 0) or set needsRefresh, which onFragmentResume acts on later. The
 * idol picker popup is built lazily, kept in popup, and rebuilt after a deferred refresh so it
 * shows the fresh idol list.
 */
package unnamed

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.PickIdolPopup
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.BannerViewPager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.WeakHashMap

/**
 * 星球页 主页面
 */
@Route(path = "/star/star")
class StarFragment : BaseVmFragment<FragmentStarLayoutBinding, StarViewModel>() {

    /**
     * Built on the first tap of llPickIdol, then reused with new data; cleared in onFragmentResume
     * after a deferred refresh so the next tap builds it again.
     */
    private var popup: PickIdolPopup? = null
    /**
     * Set by a type 1 RefreshEvent and cleared on every resume, so the view model refreshes at
     * most once per resume however many events arrived.
     */
    private var needsRefresh = false

    /**
     * Built for each banner view, on its first update, after the binding exists: the pager
     * destroys the page's view while it is off screen and builds a new one when it comes back.
     */
    private val bannerAdapters = WeakHashMap<View, BannerAdapter>()

    /**
     * Looks up the adapter by the current bannerVp instance, so the pager setup below runs once
     * for each view, and again whenever the binding holds a new view. Weak keys let an old view
     * and its adapter be collected.
     */
    private val bannerAdapter: BannerAdapter get() = bannerAdapters.getOrPut(binding.bannerVp) {
        BannerAdapter().also { adapter ->
            binding.bannerVp.apply {
                // Auto play rolls every 5000 ms (5 * 1000) with a 500 ms scroll animation; tying
                // the pager to the fragment lifecycle lets it pause and resume with the page.
                setAutoPlay(true)
                setScrollDuration(500)
                setLifecycleRegistry(lifecycle)
                setIndicatorSliderGap(this@StarFragment.resources.getDimensionPixelOffset(R.dimen.dp_4))
                setIndicatorVisibility(View.GONE)
                setPageMargin(0)
                setInterval(5 * 1000)
                setAdapter(adapter)
                setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                    override fun onPageClick(i: Int) {
                        // Checks the index against the picked list before reading it, so a click
                        // on a page that has no matching idol does nothing.
                        val size = viewModel.pickedIdols?.size ?: 0
                        if (size > i) {
                            viewModel.pickedIdols?.get(i)?.let {
                                ToastUtils.show("请前往RingMe小程序体验")
                            }
                        }
                    }
                })
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .barColor(R.color.COLOR_FFFFFF)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun isImmersive(): Boolean = true

    /**
     * Returned as is to the base fragment.
     */
    override fun getBindingVariable(): Int = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.fragment_star_layout

    override fun initView() {
        // The base setup runs first; the lines below use binding and viewModel.
        super.initView()
        // Registration is needed for onEventMainThread to receive RefreshEvent.
        registerEventBus()
        viewModel.initViewModel()
        binding.ivPickIdol.setOnClickListener {
            ARouter.getInstance().build("/star/pick_idol").navigation()
        }
        binding.llPickIdol.setOnClickListener { showPickIdolPopup(binding.llPickIdol) }
        // Bound to the fragment lifecycle; each new idol detail redraws the banner first, then the
        // timeline grid.
        viewModel.idolInfo.observe(this, Observer<IdolDetailInfoVm> {
            notifyBannerUpdate()
            notifyTimelineUpdate()
        })
        binding.tvFansClue.setOnClickListener {
            // Does not navigate until idol info has loaded, since the list screen needs an idol
            // id.
            val idolId = viewModel.idolInfo.value?.id ?: return@setOnClickListener
            ARouter.getInstance().build("/star/fans_clue_list").withInt(
                "key_idol_id", idolId
            ).navigation()
        }
        binding.tvTimeLine.setOnClickListener {
            val selectedIdolId = viewModel.selectedIdolId
            // Falls back to an empty name when the idol info is still missing.
            val idolName = viewModel.idolInfo.value?.name ?: ""
            NavigationRoutes.openTimeLine(selectedIdolId, idolName)
        }
        binding.tvGalleryVideo.setOnClickListener {
            NavigationRoutes.navigator.openGalleryVideoHome(idolId = viewModel.selectedIdolId)
        }
        binding.tvHint.setOnClickListener {
            ToastUtils.show("请前往RingMe小程序体验")
        }
        binding.tvTip.setOnClickListener {
            ToastUtils.show("请前往RingMe小程序体验")
        }
    }

    /**
     * Delivered on the main thread, so the view model and popup can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Closes any open picker first, as the event follows a choice or a change made elsewhere.
        popup?.dismiss()
        // Type 0 switches the selection and loads that idol now; type 1 only marks the page for a
        // refresh at the next resume.
        if (event.type == 0) {
            viewModel.updateSelection(event.id)
            viewModel.loadIdolInfo(event.id)
        } else if (event.type == 1) {
            needsRefresh = true
            // An id of 0 keeps the current selection and only forces the refresh.
            if (event.id != 0) {
                viewModel.selectedIdolId = event.id
            }
        }
    }

    /**
     * Runs the deferred refresh asked for by a type 1 event, then resets the flag in every case.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        if (needsRefresh) {
            viewModel.refresh()
            popup = null
        }
        needsRefresh = false
    }

    /**
     * Shows or hides the count labels and the banner by whether the picked list is empty, then
     * hands the list to the pager.
     */
    private fun notifyBannerUpdate() {
        if (viewModel.pickedIdols?.size == 0) {
            binding.tvSelectDynamic.visibility = View.GONE
            binding.tvCountPage.visibility = View.GONE
            binding.tvCountSplit.visibility = View.GONE
            binding.tvCountPage.visibility = View.GONE
            binding.bannerVp.visibility = View.GONE
        } else {
            binding.tvSelectDynamic.visibility = View.VISIBLE
            binding.tvCountPage.visibility = View.VISIBLE
            binding.tvCountSplit.visibility = View.VISIBLE
            binding.tvCountPage.visibility = View.VISIBLE
            binding.bannerVp.visibility = View.VISIBLE
        }
        // touching the adapter sets up the banner on first use
        bannerAdapter
        viewDataBinding.bannerVp.refreshData(viewModel.pickedIdols)
    }

    /**
     * Picks a layout by the number of image URLs: one or two use slots 1 and 2, three use slots 3
     * to 5, four use slots 6 to 9. Example: with three URLs, slots 3, 4 and 5 show URLs 0, 1 and
     * 2, and the other six slots are hidden. Any other count, null included, leaves the grid as it
     * was.
     */
    private fun notifyTimelineUpdate() {
        if (viewModel.imageUrls != null && viewModel.imageUrls?.size == 1) {
            binding.ivTimeLineImage1.visibility = View.VISIBLE
            binding.ivTimeLineImage2.visibility = View.VISIBLE
            binding.ivTimeLineImage3.visibility = View.GONE
            binding.ivTimeLineImage4.visibility = View.GONE
            binding.ivTimeLineImage5.visibility = View.GONE
            binding.ivTimeLineImage6.visibility = View.GONE
            binding.ivTimeLineImage7.visibility = View.GONE
            binding.ivTimeLineImage8.visibility = View.GONE
            binding.ivTimeLineImage9.visibility = View.GONE
            // Each URL goes through resizeImageUrl before Glide loads it, and dontAnimate turns
            // off the fade when the image lands.
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![0]))
                .dontAnimate()
                .into(binding.ivTimeLineImage1)
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![0]))
                .dontAnimate()
                .into(binding.ivTimeLineImage2)
        } else if (viewModel.imageUrls != null && viewModel.imageUrls?.size == 2) {
            binding.ivTimeLineImage1.visibility = View.VISIBLE
            binding.ivTimeLineImage2.visibility = View.VISIBLE
            binding.ivTimeLineImage3.visibility = View.GONE
            binding.ivTimeLineImage4.visibility = View.GONE
            binding.ivTimeLineImage5.visibility = View.GONE
            binding.ivTimeLineImage6.visibility = View.GONE
            binding.ivTimeLineImage7.visibility = View.GONE
            binding.ivTimeLineImage8.visibility = View.GONE
            binding.ivTimeLineImage9.visibility = View.GONE
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![0]))
                .dontAnimate()
                .into(binding.ivTimeLineImage1)
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![1]))
                .dontAnimate()
                .into(binding.ivTimeLineImage2)
        } else if (viewModel.imageUrls != null && viewModel.imageUrls?.size == 3) {
            binding.ivTimeLineImage3.visibility = View.VISIBLE
            binding.ivTimeLineImage4.visibility = View.VISIBLE
            binding.ivTimeLineImage5.visibility = View.VISIBLE
            binding.ivTimeLineImage1.visibility = View.GONE
            binding.ivTimeLineImage2.visibility = View.GONE
            binding.ivTimeLineImage6.visibility = View.GONE
            binding.ivTimeLineImage7.visibility = View.GONE
            binding.ivTimeLineImage8.visibility = View.GONE
            binding.ivTimeLineImage9.visibility = View.GONE
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![0]))
                .dontAnimate()
                .into(binding.ivTimeLineImage3)
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![1]))
                .dontAnimate()
                .into(binding.ivTimeLineImage4)
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![2]))
                .dontAnimate()
                .into(binding.ivTimeLineImage5)
        } else if (viewModel.imageUrls != null && viewModel.imageUrls?.size == 4) {
            binding.ivTimeLineImage1.visibility = View.GONE
            binding.ivTimeLineImage2.visibility = View.GONE
            binding.ivTimeLineImage3.visibility = View.GONE
            binding.ivTimeLineImage4.visibility = View.GONE
            binding.ivTimeLineImage5.visibility = View.GONE
            binding.ivTimeLineImage6.visibility = View.VISIBLE
            binding.ivTimeLineImage7.visibility = View.VISIBLE
            binding.ivTimeLineImage8.visibility = View.VISIBLE
            binding.ivTimeLineImage9.visibility = View.VISIBLE
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![0]))
                .dontAnimate()
                .into(binding.ivTimeLineImage6)
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![1]))
                .dontAnimate()
                .into(binding.ivTimeLineImage7)
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![2]))
                .dontAnimate()
                .into(binding.ivTimeLineImage8)
            Glide.with(this)
                .load(AppUpdateHelper.helper.resizeImageUrl(viewModel.imageUrls!![3]))
                .dontAnimate()
                .into(binding.ivTimeLineImage9)
        }
    }

    /**
     * Manual refresh from the base fragment goes straight to the view model.
     */
    override fun refreshData() {
        viewModel.refresh()
    }

    /**
     * The first call builds the popup from the current idol list; later calls only push the latest
     * list into it, and either way it is then shown.
     */
    private fun showPickIdolPopup(v: View) {
        if (popup == null) {
            // A missing idol list gives an empty popup.
            popup = PickIdolPopup(requireActivity(), viewModel.idolList ?: ArrayList())
            popup?.setListener(object : PickIdolPopup.IdolManagerListener {
                override fun onManagerClick() {
                    ARouter.getInstance().build("/star/pick_idol").navigation()
                }
            })
            // XPopup anchors the popup below v, shifted by dp_12, and returns it, so the cast
            // keeps the same typed reference in popup.
            popup = XPopup.Builder(context).atView(v)
                .offsetY(AppUpdateHelper.pixelDimen(R.dimen.dp_12))
                .asCustom(popup) as PickIdolPopup
        } else {
            popup?.setData(viewModel.idolList ?: ArrayList())
        }
        popup?.show()
    }

    /**
     * Scoped to this fragment, so the view model lasts as long as the fragment does.
     */
    override fun createViewModel(): StarViewModel {
        return ViewModelProvider(this).get(StarViewModel::class.java)
    }
}
