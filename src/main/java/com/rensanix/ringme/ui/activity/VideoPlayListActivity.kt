/*
 * Plays a vertically swiped list of videos. onCreate reads the URL list and start index from the
 * intent, fills ItemTypeAdapter and moves the ViewPager2 to that index. Each page change releases
 * all GSYVideoManager players, and pause, resume and destroy are forwarded to the same manager so
 * playback follows the activity lifecycle. No view model is created, and loadData does nothing.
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
import unnamed.AppUpdateHelper
import unnamed.BaseModel
import unnamed.BaseViewModel
import unnamed.ItemTypeAdapter
import unnamed.ToastUtils
import unnamed.ActivityVideoPlayListLayoutBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 视频列表界面
 */
@Route(path = "/Video/Play/list ")
class VideoPlayListActivity : MvvmBaseActivity<ActivityVideoPlayListLayoutBinding, BaseViewModel<Any, BaseModel>>() {

    /**
     * Assigned in onCreate from the intent extra and handed unchanged to the adapter.
     */
    private lateinit var mListData: List<String>
    private var position = 0

    private val adapter by lazy { ItemTypeAdapter() }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .init()

        mListData = intent.getStringArrayListExtra("key_idol_video_play_list")
        position = intent.getIntExtra("key_idol_video_play_list_position", 0)

        // An empty list shows a toast and returns early, which leaves the pager without an adapter
        // while the activity stays open.
        if (mListData.isEmpty()) {
            ToastUtils.show("参数异常")
            return
        }

        viewDataBinding.ivBack.apply {
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            // The bars are transparent and full screen, so the back button is pushed down by the
            // status bar height plus dp_12 to clear it.
            layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this@VideoPlayListActivity) +
                    AppUpdateHelper.pixelDimen(R.dimen.dp_12)
            this.layoutParams = layoutParams
            setOnClickListener {
                finish()
            }
        }

        viewDataBinding.viewPage2.apply {
            // Keeps four pages alive on each side of the current one.
            offscreenPageLimit = 4 // 预加载
            adapter = this@VideoPlayListActivity.adapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
            overScrollMode = View.OVER_SCROLL_NEVER
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Records the page where a drag starts; onPageScrolled compares against it but
                // takes no action.
                var currentPage: Int = 0
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        currentPage = viewDataBinding.viewPage2.currentItem
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                    if (position == currentPage) {
                        //滑到下一页
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Releasing on every selection stops whatever video the previous page was
                    // playing before the new page shows.
                    GSYVideoManager.releaseAllVideos()
                }
            })

        }

        this.adapter.setList(mListData)
        // Set after setList so the requested index refers to a loaded page.
        viewDataBinding.viewPage2.currentItem = position
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees all players when the screen is destroyed, so no video keeps playing after exit.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()//暂停播放
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()//恢复播放
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_play_list_layout
    }

    override fun createViewModel(): BaseViewModel<Any, BaseModel>? {
        // Returns null because this screen uses no view model, and nothing here reads viewModel.
        return null
    }
}
