/*
 * Runs a search screen for one idol that switches between a search-history list and a two-tab
 * pager of image and video results. The idol id is read from the launching intent before initViews
 * first reads the lazily built fragments, so both fragments are created with that id. The view
 * model's records LiveData fills the history list, and its keyword LiveData decides which panel
 * shows. A non-empty keyword is written under key_gallery_search_keyword and the fragment of the
 * selected tab is told to restore it. SearchEvent messages remove a record (type 0), put a record
 * into the input (1) or save the current one (2).
 */
package com.rensanix.ringme.ui.activity.gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityGallerySearchLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import unnamed.CutPagerAdapter
import unnamed.GalleryImageListFragment2
import unnamed.SearchRecordViewModel
import unnamed.GalleryVideoListFragment
import unnamed.MmkvHelper
import unnamed.NavIcon
import unnamed.SearchEvent
import unnamed.SearchHistoryAdapter

/**
 * ARouter opens this activity by this path, and the caller passes the idol id as key_idol_id.
 */
@Route(path = "/star/search_gallery_video")
class GallerySearchActivity :
    MvvmBaseActivity<ActivityGallerySearchLayoutBinding, SearchRecordViewModel>() {

    override fun loadData() {
        mViewModel.refresh()
    }

    override fun getBindingVariable(): Int {
        return 17
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gallery_search_layout
    }

    override fun createViewModel(): SearchRecordViewModel {
        return ViewModelProvider(this).get(SearchRecordViewModel::class.java)
    }

    /**
     * Stays 0 until onCreate reads the intent extra, and 0 is also the fallback when the extra is
     * absent.
     */
    var idolId: Int = 0
    var keyword: String = ""
    /**
     * Index of the selected tab: 0 is images and 1 is videos, matching the order in fragments.
     */
    var currentPage: Int = 0
    private val searchAdapter by lazy {
        SearchHistoryAdapter()
    }

    /**
     * Built on first access, so it keeps whatever idolId held at that moment; initViews runs after
     * the intent is read, so it gets the real id.
     */
    private val imageListFragment: GalleryImageListFragment2 by lazy {
        ARouter.getInstance().build("/star/gallery_image_list")
            .withInt("key_idol_id", idolId)
            .withInt("key_type_gallery", 2)
            .navigation() as GalleryImageListFragment2
    }
    private val videoListFragment: GalleryVideoListFragment by lazy {
        ARouter.getInstance().build("/star/gallery_video_list")
            .withInt("key_idol_id", idolId)
            .withInt("key_type_gallery", 2)
            .navigation() as GalleryVideoListFragment
    }

    /**
     * The list order fixes the tab order, and the labels set later and the branches in
     * showSearchResults depend on it.
     */
    private val fragments by lazy {
        mutableListOf<Fragment>().also {
            it.add(imageListFragment)
            it.add(videoListFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initViews, because setFragments there is the first access that
        // creates the fragments with idolId.
        idolId = intent.getIntExtra("key_idol_id", 0)
        initViews()
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.FF4f80ff)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.FF4f80ff)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("搜索", NavIcon.BACK)
        viewDataBinding.apply {
            val fragmentPagerAdapter =
                CutPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
            fragmentPagerAdapter.setFragments(fragments)
            var sViewPager = viewPage
            // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
            sViewPager.offscreenPageLimit = 1
            sViewPager.adapter = fragmentPagerAdapter
            viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    currentPage = position
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            tabLayout.setupWithViewPager(sViewPager)
            tabLayout.setDataList(listOf(getString(R.string.update_image), getString(R.string.update_video)))
            recyclerView.layoutManager = LinearLayoutManager(this@GallerySearchActivity)
            recyclerView.adapter = searchAdapter
        }
        // An empty list hides both panels, while a null or non-empty list shows the history and
        // hides the results.
        viewModel.records.observe(this, Observer {
            var value = viewModel.records.value
            if (value != null && value.isEmpty()) {
                viewDataBinding.llSearchList.visibility = View.GONE
                viewDataBinding.llGalleryLayout.visibility = View.GONE
            } else {
                viewDataBinding.llSearchList.visibility = View.VISIBLE
                viewDataBinding.llGalleryLayout.visibility = View.GONE
                searchAdapter.setList(viewModel.records.value)
            }
        })
        // Observed with this activity's lifecycle, so the callback is removed at destroy.
        viewModel.keyword.observe(this, Observer { text ->
            if (text.isNullOrEmpty()) {
                // When the keyword is cleared, the history is reloaded and an empty keyword is
                // written back to the store.
                mViewModel.loadRecords()
                var store = MmkvHelper.getInstance()
                var edit = store.mmkv.edit()
                edit.putString("key_gallery_search_keyword", "")
            } else {
                viewDataBinding.llGalleryLayout.visibility = View.VISIBLE
                viewDataBinding.llSearchList.visibility = View.GONE
                // The keyword is kept in the field because showSearchResults reads it from there.
                keyword = text
                showSearchResults()
            }
        })
        viewDataBinding.clearButton.setOnClickListener {
            showClearDialog()
        }
    }

    /**
     * Only the fragment of the selected tab is notified; the other tab is not, and a page index
     * other than 0 or 1 notifies neither.
     */
    fun showSearchResults() {
        viewDataBinding.llGalleryLayout.visibility = View.VISIBLE
        var store = MmkvHelper.getInstance()
        var edit = store.mmkv.edit()
        edit.putString("key_gallery_search_keyword", keyword)
        when (currentPage) {
            0 -> {
                imageListFragment.restoreSearchKeyword()
            }

            1 -> {
                videoListFragment.restoreSearchKeyword()
            }
        }
    }

    private fun showClearDialog() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asConfirm("确定要清空吗？", "", "取消",
                "确定", {
                    mViewModel.clearRecords()
                    // Gives the adapter the view model's list as it stands right after
                    // clearRecords.
                    searchAdapter.setList(viewModel.records.value)
                }, {}, false)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        var store = MmkvHelper.getInstance()
        var edit = store.mmkv.edit()
        // Resets the stored keyword to an empty string when the screen is destroyed.
        edit.putString("key_gallery_search_keyword", "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SearchEvent) {
        when (event.type) {
            0 -> {
                // Type 0 removes the record from both the view model and the adapter, and hides
                // the delete-all row once the list is empty.
                viewModel.removeRecord(event.keyWord)
                searchAdapter.remove(event.keyWord)
                var currentRecords = viewModel.records.value
                if (currentRecords != null && currentRecords.isEmpty()) {
                    viewDataBinding.clDeleteAllHistoricalRecords.visibility = View.GONE
                }
            }
            1 -> {
                // Type 1 only fills the input, shows the results panel and sets the field; it does
                // not call showSearchResults itself.
                viewDataBinding.searchInput.setText(event.keyWord)
                viewDataBinding.llGalleryLayout.visibility = View.VISIBLE
                keyword = event.keyWord
            }
            2 -> {
                // Type 2 saves the record and then redraws the whole history list.
                mViewModel.saveRecord()
                searchAdapter.notifyDataSetChanged()
            }
        }
    }
}
