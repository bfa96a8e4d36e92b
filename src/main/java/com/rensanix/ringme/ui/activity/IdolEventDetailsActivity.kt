/*
 * Shows one idol event with a tab pager holding an image list and a video list. onCreate reads the
 * event id and a video flag, then asks the view model to load the event. It builds both fragments
 * through ARouter with the same event id and attaches them to the pager and tab layout. The flag
 * makes the screen open on the video tab. The content text stays collapsed to five lines until it
 * is tapped.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.CutPagerAdapter
import unnamed.ActivityIdolEventDetailsLayoutBinding
import unnamed.IdolEventDetailsViewModel
import unnamed.NavIcon
import androidx.lifecycle.ViewModelProvider

@Route(path = "/idol/event/details")
class IdolEventDetailsActivity :
    MvvmBaseActivity<ActivityIdolEventDetailsLayoutBinding, IdolEventDetailsViewModel>() {

    /**
     * Comes from the intent and is passed to the view model and to both list fragments; 0 when the
     * extra is absent.
     */
    var eventId = 0

    /**
     * When true, the pager starts on the video tab.
     */
    @JvmField
    var materialsVideo = false

    override fun getBindingVariable(): Int {
        return 13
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
        initTitleBar("事件详情", NavIcon.BACK)
        eventId = intent.getIntExtra("key_idol_event_id", 0)
        materialsVideo = intent.getBooleanExtra("key_idol_event_materials_video", false)
        observeData()
        viewModel.loadData(eventId)
        // Fragment order here fixes the tab indexes: 0 is images and 1 is video.
        val statePagerAdapter = CutPagerAdapter(supportFragmentManager, 0)
        val fragmentList = ArrayList<Fragment>()
        val imageFragment =
            ARouter.getInstance().build("/idol/event/image/list").withInt("key_idol_event_id", eventId)
                .navigation() as Fragment
        val videoFragment =
            ARouter.getInstance().build("/idol/event/video/list").withInt("key_idol_event_id", eventId)
                .navigation() as Fragment
        fragmentList.add(imageFragment)
        fragmentList.add(videoFragment)
        statePagerAdapter.setFragments(fragmentList)
        // With two pages, a limit of 1 keeps both fragments alive while the user swipes.
        viewDataBinding.viewPage.offscreenPageLimit = 1
        viewDataBinding.viewPage.adapter = statePagerAdapter
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPage)
        // Titles are added in the same order as the fragments, so each label sits over its own
        // list.
        val mTitleList: MutableList<String> =
            ArrayList()
        mTitleList.add(getString(R.string.pictures))
        mTitleList.add(getString(R.string.video))
        viewDataBinding.tabLayout.setDataList(mTitleList)
        // Index 1 is the video fragment because it was added second.
        if (materialsVideo) {
            viewDataBinding.viewPage.setCurrentItem(1)
        }
        viewDataBinding.tvContent.maxLines = 5
        // One tap expands the text fully; nothing collapses it again.
        viewDataBinding.tvContent.setOnClickListener { viewDataBinding.tvContent.maxLines = Int.MAX_VALUE }
    }

    override fun createViewModel(): IdolEventDetailsViewModel {
        return ViewModelProvider(this).get(IdolEventDetailsViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_idol_event_details_layout
    }

    /**
     * Calls reload rather than loadData(eventId), so the view model is expected to reuse the id it
     * was given in onCreate.
     */
    override fun loadData() {
        viewModel.reload()
    }
}
