/*
 * Plays template videos in a vertically paged list, one video per page. The template id and start
 * position from the intent go to TemplateVideoPlayViewModel.init. updateList, the PagingView
 * callback, then replaces, prepends to or appends to the adapter's data. A page-change callback
 * asks the view model for more items as the user drags near either end. On each selected page it
 * releases every GSY player and starts the player on that page. Activity pause, resume and destroy
 * are forwarded to GSYVideoManager.
 */
package com.rensanix.ringme.ui.activity.cloudedit

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.evlarix.video.views.CoverVideoPlayerView
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import unnamed.ActivityVideoPlayListLayoutBinding
import unnamed.AppUpdateHelper
import unnamed.ListItem
import unnamed.PagingView
import unnamed.TemplateItemViewModel
import unnamed.TemplateVideoPagerAdapter
import unnamed.TemplateVideoPlayViewModel

@Route(path = "/cloud/template/video/play")
class TemplateVideoPlayListActivity : MvvmBaseActivity<ActivityVideoPlayListLayoutBinding, TemplateVideoPlayViewModel>(), PagingView {
    /**
     * Lazy, so viewModel already exists when the adapter is first touched. The adapter is built
     * over viewModel.pickIdolList.
     */
    private val adapter by lazy {
        TemplateVideoPagerAdapter(viewModel.pickIdolList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .init()
        // Both extras fall back to 0 when missing.
        val id = intent.getIntExtra("key_template_id", 0)
        val position = intent.getIntExtra("key_position", 0)
        viewModel.init(id, position)
        binding.apply {
            // The cast requires ivBack's parent to be a FrameLayout. The top margin of status bar
            // height plus dp_8 keeps the back button below the transparent full-screen status bar.
            val params = ivBack.layoutParams as FrameLayout.LayoutParams
            params.topMargin = ImmersionBar.getStatusBarHeight(this@TemplateVideoPlayListActivity) + AppUpdateHelper.pixelDimen(R.dimen.dp_8)
            ivBack.layoutParams = params

            ivBack.setOnClickListener {
                finish()
            }
            viewPage2.apply {
                // Keeps up to four pages on each side of the current one bound.
                offscreenPageLimit = 4
                adapter = this@TemplateVideoPlayListActivity.adapter
                orientation = ViewPager2.ORIENTATION_VERTICAL
                overScrollMode = ViewPager2.OVER_SCROLL_NEVER
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // lastPosition holds the page that was current when the latest drag began, and
                    // scrollingBackward holds the direction inferred from it.
                    var lastPosition = 0
                    var scrollingBackward = false
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            // Recorded only when a user drag starts, so changes made with
                            // setCurrentItem do not update it.
                            lastPosition = viewPage2.currentItem
                        }
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        // While dragging forward, onPageScrolled reports the starting page until
                        // the next one settles, so forward checks run only once position moves
                        // past lastPosition. Dragging back from page 5 reports 4 at once, which is
                        // below 5 and so counts as backward.
                        if (position == lastPosition) {
                            return
                        }
                        scrollingBackward = position < lastPosition
                        if (scrollingBackward) {
                            // Near the top, for example a drag back from page 3 that reports
                            // position 2, refresh runs with the id of the first loaded item.
                            if (position < 3 && this@TemplateVideoPlayListActivity.adapter.data.isNotEmpty()) {
                                val model = this@TemplateVideoPlayListActivity.adapter.data[0]
                                if (model is TemplateItemViewModel) {
                                    viewModel.templateId = model.getId()
                                    viewModel.refresh()
                                }
                            }
                        } else {
                            // Near the end, for example with 10 items at position 8 or 9,
                            // stopRefresh runs with the id of the last loaded item.
                            if (position > this@TemplateVideoPlayListActivity.adapter.data.size - 3) {
                                val model = this@TemplateVideoPlayListActivity.adapter.data.last()
                                if (model is TemplateItemViewModel) {
                                    viewModel.templateId = model.getId()
                                    viewModel.stopRefresh()
                                }
                            }
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Releasing every player first means at most one video plays. If the
                        // selected page has no bound view, getViewByPosition yields null and
                        // nothing starts.
                        GSYVideoManager.releaseAllVideos()
                        this@TemplateVideoPlayListActivity.adapter.getViewByPosition(position, R.id.playerView)?.let {
                            if (it is CoverVideoPlayerView) {
                                it.startPlayLogic()
                            }
                        }
                    }

                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * isRefresh replaces the whole list. Otherwise isTop picks between inserting the items at
     * index 0 and appending them at the end.
     */
    override fun updateList(viewModels: List<ListItem>, isRefresh: Boolean, isTop: Boolean, position: Int) {
        if (isRefresh) {
            adapter.setList(viewModels)
            if (position > 0) {
                // Jumps to the start page without animation. After 200 ms, and only if no video is
                // playing yet, the player on that page is started, giving the pager time to bind
                // the page first.
                binding.viewPage2.setCurrentItem(position, false)
                binding.viewPage2.postDelayed({
                    val instance = GSYVideoManager.instance()
                    if (!instance.isPlaying) {
                        GSYVideoManager.releaseAllVideos()
                        adapter.getViewByPosition(position, R.id.playerView)?.let {
                            if (it is CoverVideoPlayerView) {
                                it.startPlayLogic()
                            }
                        }
                    }
                }, 200)
            }
        } else {
            if (isTop) {
                adapter.addData(0, viewModels)
            } else {
                adapter.addData(viewModels)
            }
        }
    }

    override fun createViewModel() = ViewModelProvider(this).get(TemplateVideoPlayViewModel::class.java)

    override fun getBindingVariable() = 0

    override fun getLayoutId() = R.layout.activity_video_play_list_layout

    override fun loadData() {
    }
}
