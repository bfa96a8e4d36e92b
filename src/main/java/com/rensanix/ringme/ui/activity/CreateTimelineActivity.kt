/*
 * Hosts a two-tab pager for building a shareable timeline for one idol, whose id is read from the
 * starting intent. The first tab is a CreateIdolTimelineFragment holding the idol's events, and
 * the second is an IdolTimelineFragment holding personal dynamics. Both are built lazily with the
 * same idol id. The title bar's share action first checks that either tab has selected ids, then
 * opens a ShareTimeLinePopup. Confirming that popup hands the title, the description and both id
 * lists to the view model's addIdolEventShare. onCreate must store idolId before anything touches
 * the lazy fragments, because each fragment captures the id when it is first created.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.ShareTimeLinePopup
import com.gyf.immersionbar.ImmersionBar
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ActivityCreateTimelineLayoutBinding
import unnamed.IdolCreateTimeLineViewModel
import unnamed.IdolTimelineFragment
import unnamed.CreateIdolTimelineFragment
import unnamed.CutPagerAdapter
import unnamed.NavIcon
import com.lxj.xpopup.XPopup
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/create_time_line")
class CreateTimelineActivity : MvvmBaseActivity<ActivityCreateTimelineLayoutBinding, IdolCreateTimeLineViewModel>() {

    /**
     * Defaults to 0 and stays 0 if the intent has no key_idol_id extra. It is read once in
     * onCreate, before the fragments are first accessed.
     */
    private var idolId = 0
    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_timeline_layout
    }

    /**
     * Searches the fragment manager for an existing instance first, so a fragment the manager
     * restored is reused rather than duplicated. Only when none is found is a new one built
     * through the router with the idol id. The as cast throws if the route does not yield this
     * fragment type.
     */
    private val idolFragment: CreateIdolTimelineFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<CreateIdolTimelineFragment>().firstOrNull() ?:
        ARouter.getInstance()
            .build("/star/create_idol_timeline")
            .withInt("key_idol_id", idolId)
            .navigation() as CreateIdolTimelineFragment
    }

    private val personFragment: IdolTimelineFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<IdolTimelineFragment>().firstOrNull() ?:
        ARouter.getInstance()
            .build("/star/create_person_timeline")
            .withInt("key_idol_id", idolId)
            .navigation() as IdolTimelineFragment
    }

    /**
     * Page order matters: index 0 is the idol fragment and index 1 the person fragment, matching
     * the order of the two tab titles set in onCreate.
     */
    private val fragments: List<Fragment> by lazy {
        val result: ArrayList<Fragment> = ArrayList()
        result.add(idolFragment)
        result.add(personFragment)
        result
    }

    override fun loadData() {

    }


    override fun createViewModel(): IdolCreateTimeLineViewModel {
        return ViewModelProvider(this).get(IdolCreateTimeLineViewModel::class.java)
    }

    /**
     * Built on the first share and then kept, so its listener is attached once and every later
     * share shows the same popup.
     */
    private var sharePopup: ShareTimeLinePopup? = null

    private fun showSharePopup() {
        if (sharePopup == null) {
            val view = ShareTimeLinePopup(this)
            sharePopup = view
            if (sharePopup != null) {
                sharePopup!!.setListener(object : ShareTimeLinePopup.OnShareListener {
                    override fun onShare(title: String, desc: String) {
                        // The title and description come from the popup, and the ids are those
                        // chosen when the share is confirmed: the idol tab's events, the personal
                        // tab's dynamics.
                        viewModel.addIdolEventShare(idolId, title, desc, idolFragment.collectSelectedIds(), personFragment.getSelectedIds())
                    }
                })
            }
            // A tap outside closes the popup, and with drag disabled it cannot be swiped away.
            val builder = XPopup.Builder(this)
            builder.dismissOnTouchOutside(true)
            builder.enableDrag(false)
            builder.asCustom(sharePopup)
        }

        if (sharePopup != null) {
            sharePopup!!.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = intent.getIntExtra("key_idol_id", 0)
        ImmersionBar.with(this)
            .statusBarColor(R.color.global_white_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.global_white_bg)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("制作时光链", NavIcon.BACK, R.drawable.star_share, View.OnClickListener {
            // Shares only when at least one id is selected on either tab. With 0 idol events and 2
            // personal items selected, the popup opens; with 0 and 0, a toast asks the user to
            // choose.
            if (idolFragment.collectSelectedIds().size == 0 && personFragment.getSelectedIds().size == 0) ToastUtils.show("请选择要分享事件！")
            else showSharePopup()
        })

        val pagerAdapter = CutPagerAdapter(supportFragmentManager, 0)
        pagerAdapter.setFragments(fragments)
        with(binding.y) {
            // With only two pages, a limit of 1 keeps both pages' fragments created whichever tab
            // is shown.
            this.offscreenPageLimit = 1
            this.adapter = pagerAdapter
        }
        with(binding) {

            // The tab strip is bound to the pager first, then given its labels in the same order
            // as the fragments list.
            x.setupWithViewPager(binding.y)
            val menuItems = listOf(getString(R.string.title_earlier), getString(R.string.title_fan))
            x.setDataList(menuItems)
        }
    }
}
