/*
 * Hosts two timeline pages in a ViewPager with tabs: an idol timeline first and a person timeline
 * second. Both are built through ARouter from the idol id, and the idol page also gets the name
 * and card time from the launching intent. Each page is looked up in the fragment manager before
 * being created, so fragments restored after recreation are reused. Switching tabs carries the
 * position across. Going to the first tab passes the person page's top date into the idol page,
 * and going to the second makes the person page jump to the idol page's first visible id.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.BaseModel
import unnamed.BaseViewModel
import unnamed.StarIdolTimelineFragment
import unnamed.CutPagerAdapter
import unnamed.PersonTimelineFragment
import unnamed.ActivityTimelineLayoutBinding

@Route(path = "/star/time_line")
class TimelineActivity : MvvmBaseActivity<ActivityTimelineLayoutBinding, BaseViewModel<Any, BaseModel>?>() {
    /**
     * Reads idolId, idolName and cardTime when first touched, so it must not be accessed before
     * onCreate has set them.
     */
    private val idolTimeline by lazy {
        supportFragmentManager.fragments.filterIsInstance<StarIdolTimelineFragment>().firstOrNull()
            ?: ARouter.getInstance().build("/star/idol_timeline")
            .withInt("key_idol_id", idolId)
            .withString("key_idol_name", idolName)
            .withInt(KEY_CARD_TIME, cardTime)
            .navigation() as StarIdolTimelineFragment
    }
    private val personTimeLine by lazy {
        supportFragmentManager.fragments.filterIsInstance<PersonTimelineFragment>().firstOrNull()
            ?: ARouter.getInstance().build("/star/person/timeline")
            .withInt("key_idol_id", idolId)
            .navigation() as PersonTimelineFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor((R.color.background_translucent))
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.background_translucent)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()
        // These must be set before fragments is read below, since its lazy builders use them.
        this.idolId = intent.getIntExtra("key_idol_id", 0)
        this.idolName = intent.getStringExtra("key_idol_name") ?: ""
        this.cardTime = intent.getIntExtra(KEY_CARD_TIME, 0)
        val mainPagerAdapter = CutPagerAdapter(supportFragmentManager, 0)
        mainPagerAdapter.setFragments(fragments)

        // With only two pages, a limit of 1 keeps both alive, so the cross-page calls in
        // onPageSelected hit created fragments.
        viewDataBinding.viewPage.offscreenPageLimit = 1
        viewDataBinding.viewPage.adapter = mainPagerAdapter
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPage)

        // The title order must match the fragments list: timeline first, then everyday.
        val res = mutableListOf(getString(R.string.dest_timeline), getString(R.string.dest_everyday))
        viewDataBinding.tabLayout.setDataList(res)
        viewDataBinding.ivBack.setOnClickListener { finish() }
        viewDataBinding.viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0 ) {
                    // Selecting tab 0 copies the person page's topDateValue into the idol page;
                    // selecting tab 1 hands the idol page's first visible id to the person page.
                    idolTimeline.setCardTime(personTimeLine.topDateValue)
                } else if (position == 1) {
                    personTimeLine.jumpToDate(idolTimeline.getFirstVisibleId())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }

    /**
     * The order of this list fixes the page positions: 0 is the idol timeline and 1 is the person
     * timeline.
     */
    val fragments by lazy {
        mutableListOf<Fragment>().apply {
            this@TimelineActivity.idolTimeline?.let {
                add(it)
            }
            this.add(personTimeLine)
        }
    }

    var idolId = 0
    var idolName = ""
    var cardTime = 0

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_timeline_layout
    }

    /**
     * This screen works without a view model.
     */
    override fun createViewModel(): BaseViewModel<Any, BaseModel>? {
        return null
    }

    override fun loadData() {
    }

    companion object {
        const val KEY_CARD_TIME = "key_card_time"
    }
}
