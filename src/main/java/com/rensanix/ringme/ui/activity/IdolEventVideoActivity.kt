/*
 * Shows the videos of one event as a full-screen pager that swipes vertically, with load-more at
 * the bottom. onCreate reads the event id from the intent, shows loading and asks the view model
 * to load that event, then places the back button and wires up the refresh layout and the pager.
 * Results come back through the GalleryListView callbacks: the first page replaces the adapter
 * items and later pages are appended. GSYVideoManager acts as shared global player state here: it
 * is released on every page change and on destroy, and paused and resumed with the activity.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import unnamed.AppUpdateHelper
import unnamed.ActivityIdolEventVideoLayoutBinding
import unnamed.IdolEventMaterialsViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import unnamed.GalleryListView
import unnamed.ListItem
import unnamed.VideoPagerAdapter
import androidx.lifecycle.ViewModelProvider

/** 事件视频列表 */
@Route(path = "/idol/event/videoPlay ")
class IdolEventVideoActivity : MvvmBaseActivity<ActivityIdolEventVideoLayoutBinding, IdolEventMaterialsViewModel>(),
    GalleryListView {

    /**
     * Stays 0 when the intent has no "key_idol_event_id" extra, and that 0 is still passed to the
     * view model.
     */
    var eventId = 0

    private val pagerAdapter by lazy { VideoPagerAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_idol_event_video_layout

    override fun getBindingVariable(): Int = 0

    override fun createViewModel(): IdolEventMaterialsViewModel {
        return ViewModelProvider(this).get(IdolEventMaterialsViewModel::class.java)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // 设置状态栏背景
        ImmersionBar.with(this)
            .transparentBar() // 透明化状态栏
            .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
            .navigationBarDarkIcon(true) // 导航栏图标是深色，不写默认为亮色
            .fullScreen(true)
            .init()

        // 获取从上级页面透传参数
        eventId = this.intent.getIntExtra("key_idol_event_id", 0)

        showLoading()

        // 加载事件
        viewModel.init(eventId, false)

        // 返回按钮下移状态栏高度
        val params = binding.ivBack.layoutParams as FrameLayout.LayoutParams
        // The bar is transparent and full screen, so content starts under the status bar; the
        // margin adds the status bar height to the base offset. For example, a 63 px status bar
        // and a dimension that resolves to 40 px give a 103 px top margin.
        params.topMargin = ImmersionBar.getStatusBarHeight(this) +
                AppUpdateHelper.pixelDimen(R.dimen.px_40)
        binding.ivBack.layoutParams = params

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        initView()
    }

    private fun initView() {
        // 加载更多
        binding.refreshLayout.apply {
            setRefreshFooter(ClassicsFooter(this.context))
            // Pull-down refresh is turned off, so after the first load only the footer's load-more
            // gesture can ask for more data.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener { viewModel.stopRefresh() }
        }

        // 播放器（实际上是个RecyclerView）
        binding.viewPage2.apply {
            // Keeps up to four pages on each side of the current one attached, so nearby pages
            // stay built while the user swipes.
            offscreenPageLimit = 4
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
            overScrollMode = View.OVER_SCROLL_NEVER

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                /** 页面滑动开始时停留的页 */
                var dragStartPage = 0

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        dragStartPage = binding.viewPage2.currentItem
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    if (position == dragStartPage) {
                        return
                    }

                }

                // Releases every player at once, including any on the newly selected page, not
                // only the one that was scrolled away from.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // 页面切换时停止
                    GSYVideoManager.releaseAllVideos()
                }
            })
        }
    }

    override fun showError(message: String) {
        // Reports the pending load-more as failed so the footer leaves its loading state.
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }

    override fun finishRefresh() {
        // Marks the list as fully loaded, after which the footer shows no more data instead of
        // loading.
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    // 设置数据
    override fun onDataLoaded(viewModels: List<ListItem>,
                           firstPage: Boolean) {
        // The first page replaces all items and closes the refresh indicator; any later page is
        // appended and closes the load-more indicator.
        if (firstPage) {
            pagerAdapter.setItems(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            pagerAdapter.addItems(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止播放
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player when the activity leaves the foreground; onResume below resumes
        // it.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

}
