/*
 * Hosts the app's four top-level screens as fragments in a view pager driven by a bottom tab
 * strip. onCreate refreshes the view model and then calls setupNavigation. That method builds the
 * four tabs, fills the adapter with fragments resolved through ARouter and binds the pager to the
 * tab controller. If a newer version is known, it also selects the third tab and starts the update
 * check. Tabs and fragments are added in the same order, because setupWithViewPager links them by
 * position. A TabSwitchEvent lets other code select a tab, and Back sends the task to the
 * background instead of finishing.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AppUpdateHelper
import unnamed.AppVersionHolder
import androidx.core.content.ContextCompat
import unnamed.CutPagerAdapter
import unnamed.ActivityMainBinding
import unnamed.MainViewModel
import unnamed.WeChatShareManager
import me.majiajie.pagerbottomtabstrip.NavigationController
import org.greenrobot.eventbus.Subscribe
import unnamed.TabSwitchEvent
import androidx.lifecycle.ViewModelProvider

@Route(path = "/main/Main")
class MainActivity : MvvmBaseActivity<ActivityMainBinding, MainViewModel>() {
    override fun getBindingVariable(): Int = 0
    override fun getLayoutId(): Int = 2131492941
    override fun loadData() = Unit

    /**
     * Assigned only in setupNavigation, which runs from onCreate. A TabSwitchEvent handled before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mNavigationController: NavigationController

    /**
     * The fragments are created once, on first use, in tab order: star, cloud editing, messages,
     * then mine. Each route must resolve to a Fragment, or the cast throws.
     */
    private val fragmentListLazy = lazy {
        val fragmentList = mutableListOf<Fragment>()
        val star = ARouter.getInstance().build("/star/star").navigation() as Fragment
        val cloud = ARouter.getInstance().build("/cloud/cloud/cut").navigation() as Fragment
        val message = ARouter.getInstance().build("/message/message_list").navigation() as Fragment
        val mine = ARouter.getInstance().build("/mine/mine").navigation() as Fragment
        fragmentList.add(star)
        fragmentList.add(cloud)
        fragmentList.add(message)
        fragmentList.add(mine)
        fragmentList
    }

    private val fragmentList: List<Fragment>
            by fragmentListLazy

    private val pagerAdapterLazy = lazy {
        CutPagerAdapter(supportFragmentManager, 0)
    }

    private val pagerAdapter: CutPagerAdapter by pagerAdapterLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.refresh()
        setupNavigation()
    }

    /**
     * Back never finishes this activity, so it and its fragments stay alive while the task is
     * moved behind others.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WeChat share API registration when the activity is destroyed.
        WeChatShareManager.getInstance().api.unregisterApp()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TabSwitchEvent) {
        // Lets other screens switch tabs through a TabSwitchEvent posted on the main thread.
        mNavigationController.setSelect(event.position)
    }

    override fun createViewModel(): MainViewModel {
        return ViewModelProvider(this).get(MainViewModel::class.java)
    }

    private fun setupNavigation() {
        mNavigationController = viewDataBinding.bottomView.custom().run {
            addItem(createTabItem(
                2131558530,
                2131558529,
                "星球",
                ColorUtils.getColor(2131099717)
            ))
                .addItem(createTabItem(
                    2131558535,
                    2131558536,
                    "云剪辑",
                    ColorUtils.getColor(2131099717)
                ))
                .addItem(createTabItem(
                    2131558502,
                    2131558501,
                    "消息",
                    ColorUtils.getColor(2131099717)
                ))
                .addItem(createTabItem(
                    2131558507,
                    2131558506,
                    "我的",
                    ColorUtils.getColor(2131099717)
                ))
                .enableAnimateLayoutChanges().build()
        }.also { controller ->
            pagerAdapter.setFragments(fragmentList)
            viewDataBinding.viewPage.apply {
                // Keeps one page on each side of the current page alive.
                offscreenPageLimit = 1
                adapter = pagerAdapter
            }.also {
                controller.setupWithViewPager(it)
            }
        }
        // Compares the version code held in AppVersionHolder with the installed one. For example,
        // with 10 installed and 11 held, tab index 2 is selected and checkUpdate runs, while with
        // 11 held and 11 installed nothing happens.
        AppVersionHolder.appUpdate.run {
            if (currentVersionCode > AppUtils.getAppVersionCode()) {
                mNavigationController.setSelect(2, true)
                AppUpdateHelper.helper.checkUpdate(this@MainActivity, this)
            }
        }
    }

    /**
     * The unselected label color comes from a fixed color resource, and the selected color comes
     * from the argument. All four tabs here pass the same selected color.
     */
    private fun createTabItem(normalIcon: Int, selectedIcon: Int, label: String, color: Int): BaseTabItem {
        return NormalItemView(this).apply {
            initialize(normalIcon, selectedIcon, label)
            setTextDefaultColor(ContextCompat.getColor(this@MainActivity, 2131099744))
            setTextCheckedColor(color)
        }
    }
}
