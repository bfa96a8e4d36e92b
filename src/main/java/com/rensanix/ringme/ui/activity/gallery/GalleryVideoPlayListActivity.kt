/*
 * Shows gallery videos in a full-screen vertical pager and asks for more items as the user nears
 * either end. onCreate reads the launch extras, passes them to the view model's setup and wires
 * the pager. The PagingView callback updateList either replaces the adapter's list or adds items
 * to its front or back. The page callback hands the galleryId of the end item back to the view
 * model, and the shared VideoPlayer follows page changes and the activity lifecycle.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.GalleryVideoItemViewModel
import unnamed.ActivityVideoPlayListLayoutBinding
import unnamed.GalleryVideoPlayViewModel
import unnamed.ListItem
import unnamed.PagingView
import unnamed.PlaceholderAdapter
import unnamed.ResourceUtils
import unnamed.VideoPlayer
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/gallery/video/play")
class GalleryVideoPlayListActivity : MvvmBaseActivity<ActivityVideoPlayListLayoutBinding, GalleryVideoPlayViewModel>(), PagingView {
    private var idolId: Int = 0

    private var galleryType: Int = 0


    /**
     * Built on first access, which is setAdapter in onCreate; idolId and galleryType are read from
     * the intent before that, so the adapter gets the launch values and not the zero defaults.
     */
    private val adapter by lazy {
        PlaceholderAdapter(idolId, galleryType)
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_play_list_layout
    }

    override fun createViewModel(): GalleryVideoPlayViewModel? {
        return ViewModelProvider(this).get(GalleryVideoPlayViewModel::class.java)
    }

    override fun loadData() {
    }


    /**
     * With emptyList, the items replace the whole list and the pager jumps to index without
     * animation; only a positive index moves it. Otherwise prepend puts the items above the
     * current page, and without it they are appended.
     */
    override fun updateList(
        viewModels: List<ListItem>,
        emptyList: Boolean,
        prepend: Boolean,
        index: Int
    ) {
        if (emptyList) {
            adapter.setList(viewModels)
            if (index > 0) {
                binding.y.setCurrentItem(index, false)
            }
        } else {
            if (prepend) {
                adapter.insertAll(0, viewModels)
            } else {
                adapter.addAll(viewModels)
            }
        }
    }


    /**
     * 初始化事件
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .init()


        idolId = intent.getIntExtra("key_idol_id", 0)
        galleryType = intent.getIntExtra("key_type_gallery", 0)
        val idolEventTime = intent.getIntExtra("key_idol_event_time", 0)
        val mediaId = intent.getIntExtra("key_media_id", 0)
        val keyword = intent.getStringExtra("key_gallery_search_keyword").orEmpty()
        val index = intent.getIntExtra("key_position", 0)
        val categoryType = intent.getIntExtra("key_category_type", 1)
        val filterType = intent.getIntExtra("key_filter_type", 0)


        viewModel.setup(galleryType, idolId, idolEventTime, mediaId, index, keyword, categoryType, filterType)


        // The bar is transparent and full screen, so the close button's top margin is the status
        // bar height plus share_margin. The cast needs a FrameLayout parent, or it throws
        // ClassCastException.
        binding.x.layoutParams = binding.x.layoutParams.apply {
            (this as FrameLayout.LayoutParams).topMargin = ImmersionBar.getStatusBarHeight(this@GalleryVideoPlayListActivity) + ResourceUtils.getDimensionPixelSize(R.dimen.share_margin)
        }
        binding.x.setOnClickListener {
            finish()
        }
        binding.y.apply {
            setOffscreenPageLimit(4)
            setAdapter(this@GalleryVideoPlayListActivity.adapter)
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setOverScrollMode(View.OVER_SCROLL_NEVER)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // lastPage is the page shown when the current drag began; only
                // SCROLL_STATE_DRAGGING updates it.
                private var lastPage: Int = 0
                private var movingBackward: Boolean = false

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            lastPage = binding.y.currentItem
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                    // position is the top page. Dragging forward from page 5 keeps reporting 5
                    // until page 6 settles, while dragging back reports 4 at once, so backward
                    // moves are seen as they start and forward ones as they land.
                    if (position == lastPage) {
                        return
                    }
                    movingBackward = position < lastPage

                    // Within three pages of an end, that end item's galleryId goes to the view
                    // model. With 10 items, positions 0 to 2 take this branch and 8 to 9 take the
                    // forward one; other item types are skipped.
                    if (movingBackward) {
                        if (position < 3 && this@GalleryVideoPlayListActivity.adapter.data.isNotEmpty()) {
                            val data = this@GalleryVideoPlayListActivity.adapter.data.first()
                            if (data is GalleryVideoItemViewModel) {
                                viewModel.setGalleryId(data.galleryId)
                                viewModel.onNoMoreData()
                            }
                        }
                    } else {
                        if (position > this@GalleryVideoPlayListActivity.adapter.data.size - 3) {
                            val data = this@GalleryVideoPlayListActivity.adapter.data.last()
                            if (data is GalleryVideoItemViewModel) {
                                viewModel.setGalleryId(data.galleryId)
                                viewModel.stopRefresh()
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    VideoPlayer.release()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlayer.release()
    }

    /**
     * The shared player is paused when hidden, resumed when shown, released on destroy and on
     * every page selection.
     */
    override fun onPause() {
        super.onPause()
        VideoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayer.resume()
    }
}
