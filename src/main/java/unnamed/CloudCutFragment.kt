/*
 * Hosts a two-page pager whose pages are fragments looked up by route path, with a tab strip bound
 * to it. loadData builds the adapter and wires the tabs, and the fragment list is created on first
 * access and then reused for this instance. A TabSwitchEvent with position 1, delivered on the
 * main thread, sends the pager back to its first page.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.rensanix.ringme.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/cloud/cloud/cut")
class CloudCutFragment : BaseVmFragment<FragmentCloudEditLayoutBinding, BaseViewModel<Any, BaseModel>>() {
    /**
     * Built once, on the first read through getFragments. The order here is the page order, so it
     * must stay in step with the two titles passed in setupViewPager.
     */
    private val fragments: Lazy<List<Fragment>> = lazy {
        mutableListOf<Fragment>().apply {
            add(ARouter.getInstance().build("/cloud/cut/same/style").navigation() as Fragment)
            add(ARouter.getInstance().build("/cloud/workbench").navigation() as Fragment)
        }
    }
    private var cache: HashMap<Any, Any>? = null
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .barColor(R.color.colorTransparent)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_edit_layout
    }

    override fun initListener() {
    }

    override fun createViewModel(): BaseViewModel<Any, BaseModel>? {
        return null
    }

    override fun loadData() {
        super.loadData()
        setupViewPager()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TabSwitchEvent){
        // Any other position is ignored and leaves the current page as it is.
        if (event.position == 1){
            //切换tab 到第一个
            viewDataBinding.viewPage.currentItem = 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun useEventBus(): Boolean {
        return true
    }
    fun setupViewPager(){
        val pagerAdapter = CutPagerAdapter(childFragmentManager, 0)
        pagerAdapter.setFragments(getFragments())
        // With a limit of one and only two pages, both pages stay alive once created.
        viewDataBinding.viewPage.offscreenPageLimit = 1
        viewDataBinding.viewPage.adapter = pagerAdapter
        // The tabs are bound to the pager before setDataList supplies their two titles.
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPage)
        viewDataBinding.tabLayout.setDataList(listOf(this.getString(R.string.cut_same_style),this.getString(R.string.cut_computing_work)))
    }

    fun getFragments(): List<Fragment>{
        return fragments.value
    }

    fun clearCache(){
        cache?.clear()
    }
}
