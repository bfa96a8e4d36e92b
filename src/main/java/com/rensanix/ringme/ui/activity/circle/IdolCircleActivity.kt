/*
 * Hosts one idol's circle page: a collapsing header with share, ranking and publish buttons above
 * a two-tab pager holding a comment fragment and a dynamic fragment. Both fragments are built
 * through ARouter with the same idol id. That id is read from the intent and handed to the view
 * model before its first refresh, and it goes with every navigation started here. A pull-down
 * refreshes the view model and posts a RefreshCircleEvent; dragging the header stretches the
 * background image, and scrolling the app bar toggles the compact title bar. A ShareEvent received
 * on the main thread triggers another refresh and can switch tabs.
 */
package com.rensanix.ringme.ui.activity.circle

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.fragment.circle.IdolCircleLastNewCommentFragment
import com.rensanix.ringme.ui.fragment.circle.IdolCircleLastNewDynamicFragment
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityIdolCircleBinding
import unnamed.AppBarStateListener as AppBarStateChangeListener
import unnamed.AppBarStateListener.AppBarState as State
import org.greenrobot.eventbus.EventBus as EventBusWrapper
import unnamed.IdolCircleInfoVm
import unnamed.IdolCircleViewModel
import unnamed.CutPagerAdapter as IdolCirclePagerAdapter
import unnamed.NavIcon as NavigationStyle
import unnamed.NavigationRoutes
import unnamed.RefreshCircleEvent
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.TextEvent as ShareEvent
import unnamed.ShareUtils
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener as SimpleMultiPurposeListener
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/idol/circle")
class IdolCircleActivity : MvvmBaseActivity<ActivityIdolCircleBinding, IdolCircleViewModel>() {

    /**
     * Base height of the background image; the header's drag offset is added to it in
     * onHeaderMoving.
     */
    private val titleBarHeight by lazy {
        ShareUtils.getDimension(R.dimen.dp_120)
    }

    /**
     * Scroll distance that decides whether the compact title bar is shown.
     */
    private val toolbarHeight by lazy {
        ShareUtils.getDimension(R.dimen.dp_170)
    }

    /**
     * Stays 0 when the intent carries no "key_idol_id" extra; that 0 is then passed on to the view
     * model and to every route opened here.
     */
    var idolId = 0

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_idol_circle
    }

    override fun createViewModel(): IdolCircleViewModel {
        return ViewModelProvider(this).get(IdolCircleViewModel::class.java)
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar("爱豆圈子", NavigationStyle.BACK)
        //设置头部高度
        binding.headerContainer.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            params.height = params.height
            layoutParams = params
        }

        binding.titleBar.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            layoutParams = lp
        }

        // Must run before the view model is given the id and before the fragments are built,
        // because both read idolId.
        idolId = intent.getIntExtra("key_idol_id", 0)
        observeData()

        // Set before refresh so the first request already carries the id.
        viewModel.idolId = idolId
        viewModel.refresh()

        // The order in which fragments are added fixes the tab order: index 0 is comments and
        // index 1 is dynamic, which onEventMainThread relies on.
        val pagerAdapter = IdolCirclePagerAdapter(supportFragmentManager, 0)
        val fragments = mutableListOf<Fragment>()
        // The cast throws ClassCastException if the route resolves to something other than this
        // fragment type.
        val commentFragment = ARouter.getInstance().build("/star/circle/comment")
            .withInt("key_idol_id", idolId)
            .navigation() as IdolCircleLastNewCommentFragment
        val dynamicFragment = ARouter.getInstance().build("/star/circle/dynamic")
            .withInt("key_idol_id", idolId)
            .navigation() as IdolCircleLastNewDynamicFragment

        fragments.add(commentFragment)
        fragments.add(dynamicFragment)
        pagerAdapter.setFragments(fragments)

        // With only two pages, a limit of 1 keeps both fragments alive while the user swipes
        // between them.
        binding.viewPage.offscreenPageLimit = 1
        binding.viewPage.adapter = pagerAdapter
        // Both tab layouts follow the same pager with the same titles, so switching tabs in either
        // one moves the other.
        binding.tabLayout.setupWithViewPager(binding.viewPage)
        val titles = listOf(getString(R.string.last_new_comment), getString(R.string.last_new_dynamic))
        binding.tabLayout.setDataList(titles)
        binding.secondTabLayout.setupWithViewPager(binding.viewPage)
        binding.secondTabLayout.setDataList(titles)

        //分享
        binding.btnShare.setOnClickListener {
            // The check is on the holder itself; if it exists but has no value yet, a default
            // IdolCircleInfoVm is shared instead.
            if (viewModel.idolCircleInfo != null) {
                ShareUtils.share(viewModel.idolCircleInfo?.value ?: IdolCircleInfoVm())
            }
        }
        //分享
        binding.ivShare.setOnClickListener {
            if (viewModel.idolCircleInfo != null) {
                ShareUtils.share(viewModel.idolCircleInfo?.value ?: IdolCircleInfoVm())
            }
        }

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(binding.refreshLayout.context))
        // Only pull-down is enabled on this layout; the load-more footer is switched off.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.refreshLayout.setOnMultiListener(object : SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
                // The header is closed as successful right after the request is issued, without
                // waiting for the view model's result.
                binding.refreshLayout.finishRefresh(true)
                // Posted so any EventBus subscriber can reload along with the header data.
                EventBusWrapper.getDefault().post(RefreshCircleEvent())
            }

            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                val layoutParams = binding.ivBg.layoutParams
                // Example: if titleBarHeight is 360 and the header is dragged down by 120, the
                // image becomes 480 tall; when the offset returns to 0, the height returns to 360.
                layoutParams.height = titleBarHeight + offset
                binding.ivBg.layoutParams = layoutParams
            }
        })

        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                    }
                    State.COLLAPSED -> {
                    }
                    else -> {}
                }
            }


            override fun onOffsetScrolled(verticalOffset: Int, totalScrollRange: Int) {
                // When the threshold resolved to 0 while the bar can still scroll, the title bar's
                // visibility is left unchanged.
                if (toolbarHeight == 0 && totalScrollRange != 0) return
                Math.abs(verticalOffset).toString()
                toolbarHeight.toString()
                // Example: with toolbarHeight 510, an offset of -300 hides the title bar (300 ≤
                // 510), while an offset of -600 shows it.
                if (Math.abs(verticalOffset) <= toolbarHeight) {
                    binding.titleBar.visibility = View.GONE
                } else {
                    binding.titleBar.visibility = View.VISIBLE
                }
            }

        })
        binding.btnRank.setOnClickListener {
            //排行榜
            NavigationRoutes.openRanking(idolId)
        }
        binding.btnPublish.setOnClickListener {
            // The publish page opens with the same idol id extra as the fragments.
            ARouter.getInstance().build("/star/idol/circle/publish").withInt("key_idol_id", idolId).navigation()
        }
    }

    /**
     * Runs on the main thread, so it can touch the binding directly. A null or empty message only
     * triggers a refresh. A message of "-1" also switches the pager to index 1, the dynamic tab.
     * Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(shareEvent: ShareEvent) {
        if (shareEvent.message.isNullOrEmpty()) {
            viewModel.refresh()
        } else {
            if (shareEvent.message == "-1") {
                viewModel.refresh()
                binding.viewPage.currentItem = 1
            }
        }
    }
}
