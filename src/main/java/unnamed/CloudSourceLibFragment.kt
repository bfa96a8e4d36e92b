/*
 * Hosts four child fragments in a tabbed ViewPager. Each child is built through ARouter by path
 * and given the idol id, which is read from the fragment arguments in onCreate. The fragment
 * creates no view model of its own and loads no data of its own. The pager adapter receives the
 * children in a fixed list, and the tab layout receives a matching list of titles.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.rensanix.ringme.R

@Route(path = "/cloud/source_lib")
class CloudSourceLibFragment : BaseVmFragment<FragmentSourceLibBinding, BaseViewModel<Any, BaseModel>>() {

    private var cache: HashMap<Any, Any>? = null

    private var idolId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When the argument is absent, idolId stays 0, and 0 is passed on to every child.
            idolId = it.getInt("key_idol_id", 0)
        }
    }

    override fun getBindingVariable(): Int = 0

    override fun getLayoutId() = R.layout.fragment_source_lib

    /**
     * Returning null means this screen has no view model; the children load their own data.
     */
    override fun createViewModel(): BaseViewModel<Any, BaseModel>? = null

    /**
     * Each child fragment is created on first access and captures idolId at that moment, so idolId
     * must already be read before initView touches the fragments list.
     */
    private val collectionFragment by lazy {
        ARouter.getInstance().build("/cloud/collection").run {
            withInt("key_idol_id", idolId)
            navigation() as CloudCollectionFragment
        }
    }

    private val hdPictureFragment by lazy {
        ARouter.getInstance().build("/cloud/hd_picture").run {
            withInt("key_idol_id", idolId)
            navigation() as CloudHdPictureFragment
        }
    }

    private val hotPictureFragment by lazy {
        ARouter.getInstance().build("/cloud/hot_picture").run {
            withInt("key_idol_id", idolId)
            navigation() as HotPictureFragment
        }
    }

    private val lastUploadFragment by lazy {
        ARouter.getInstance().build("/cloud/last_upload").run {
            withInt("key_idol_id", idolId)
            navigation() as CloudLastUploadFragment
        }
    }

    /**
     * This order must match the tab titles.
     */
    private val fragments: List<Fragment> by lazy {
        // Accessing this list builds all four children at once, in pager position order 0 to 3.
        mutableListOf(collectionFragment, hdPictureFragment, hotPictureFragment, lastUploadFragment)
    }

    override fun initView() {
        super.initView()
        val pagerAdapter = CutPagerAdapter(childFragmentManager, 0).apply { setFragments(fragments) }

        // With a limit of 1, one page on each side of the current page is kept alive; pages
        // further away may have their views destroyed.
        viewDataBinding.viewPage.offscreenPageLimit = 1
        viewDataBinding.viewPage.adapter = pagerAdapter
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPage)
        // The titles are matched to pages by index, so the first title labels collectionFragment
        // and the last labels lastUploadFragment.
        viewDataBinding.tabLayout.setDataList(
            listOf(
                "收藏",
                "高清大图",
                "热门套图",
                "最新上传"
            )
        )
    }

    override fun loadData() {

    }

    fun clearCache() {
        cache?.let {
            it.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
