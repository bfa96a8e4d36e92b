/*
 * Shows the user's gallery as two swipeable tabs. Each page is a fragment obtained by ARouter
 * route, and both are placed in a CutPagerAdapter on the binding's ViewPager. The tab layout is
 * then linked to that pager and given its labels. No view model or data loading is set up here.
 */
package com.rensanix.ringme.ui.activity.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityMyGalleryBinding
import unnamed.BaseModel
import unnamed.BaseViewModel
import unnamed.CutPagerAdapter
import unnamed.GalleryCollectionFragment
import unnamed.GalleryFragment
import unnamed.NavIcon

/**
 * 作品
 */
@Route(path = "/mine/gallery")
class MyGalleryActivity : MvvmBaseActivity<ActivityMyGalleryBinding, BaseViewModel<Any, BaseModel>>() {

    /**
     * Both pages are built lazily, on first access, which happens when onCreate reads fragments.
     */
    private val publishGallery by lazy {
        ARouter.getInstance().build("/mine/publish/gallery").navigation() as GalleryFragment
    }
    private val collectionGallery by lazy {
        ARouter.getInstance().build("/mine/collection/gallery").navigation() as GalleryCollectionFragment
    }

    /**
     * The list order sets the page order: index 0 holds the works page and index 1 the collection
     * page. The tab labels set at the end of onCreate must follow the same order.
     */
    private val fragments by lazy {
        arrayListOf<Fragment>(publishGallery, collectionGallery)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_gallery

    }

    override fun getBindingVariable(): Int {
        return 0
    }

    /**
     * No view model is created for this screen.
     */
    override fun createViewModel(): BaseViewModel<Any, BaseModel>? {
        return null
    }

    override fun loadData() {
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


        initTitleBar(resources.getString(R.string.my_gallery), NavIcon.BACK)

        val adapter = CutPagerAdapter(supportFragmentManager, 0)
        adapter.setFragments(fragments)

        viewDataBinding.viewPage.apply {
            // A limit of 1 keeps the neighbouring page alive, so with only two pages both stay
            // loaded.
            offscreenPageLimit = 1
            this.adapter = adapter
        }
        // The adapter is assigned first, so the tabs can be built from the pager's pages.
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPage)
        viewDataBinding.tabLayout.setDataList(
            listOf(getString(R.string.works), getString(R.string.favorites))
        )

    }

}
