/*
 * Shows one gallery category of an idol as two tabs, images and videos. onCreate reads the idol
 * id, category id and title from the intent before anything touches the lazy fragments, because
 * each fragment is built through ARouter with those ids as arguments. The fragments list sets the
 * page order, which must match the tab names set last. The screen has no view model of its own.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ActivityGalleryCategoriesBinding
import unnamed.CutPagerAdapter
import unnamed.GalleryCategoriesVideoListFragment
import unnamed.GalleryImageListFragment
import unnamed.NavIcon
import unnamed.BaseModel
import unnamed.BaseViewModel

@Route(path = "/star/gallery/categories")
class GalleryCategoriesActivity : MvvmBaseActivity<ActivityGalleryCategoriesBinding, BaseViewModel<Any, BaseModel>>() {
    private var idolId: Int = 0
    private var categories: Int = 0
    private var categoriesName: String = ""
    /**
     * No view model is created for this screen; the null return is its declared result.
     */
    override fun createViewModel(): BaseViewModel<Any, BaseModel>? {
        return null
    }

    /**
     * Built on first access with the current idolId and categories. If it were touched before
     * onCreate reads the intent, it would be created with both ids at 0 and keep them.
     */
    private val imageFragment : GalleryImageListFragment by lazy {
        ARouter.getInstance().build("/star/gallery_categories_image_list")
            .withInt("key_idol_id",idolId)
            .withInt("key_gallery_categories",categories)
            .navigation() as GalleryImageListFragment
    }

    private val videoFragment : GalleryCategoriesVideoListFragment by lazy {
        ARouter.getInstance().build("/star/gallery_categories_video_list")
            .withInt("key_idol_id",idolId)
            .withInt("key_gallery_categories",categories)
            .navigation() as GalleryCategoriesVideoListFragment
    }

    /**
     * Order matters: index 0 is images and index 1 is videos, matching the tab names set at the
     * end of onCreate.
     */
    private val fragments : List<Fragment> by lazy {
        val items = ArrayList<Fragment>()
        items.add(imageFragment)
        items.add(videoFragment)
        items
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_gallery_categories
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        idolId = intent.getIntExtra("key_idol_id",0)
        categories = intent.getIntExtra("key_gallery_categories",0)
        // A missing title becomes an empty string rather than null.
        categoriesName = intent.getStringExtra("key_categories_name")?:""


        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar(categoriesName, NavIcon.BACK)

        // With this behaviour, the pager reports page visibility to its fragments through
        // setUserVisibleHint.
        val adapter = CutPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
        )
        adapter.setFragments(fragments)
        // With two pages and a limit of 1, both fragments stay alive once the pager has been laid
        // out.
        viewDataBinding.viewPage.offscreenPageLimit = 1
        viewDataBinding.viewPage.adapter = adapter
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPage)

        // Given the order in fragments, R.string.image labels the first tab and R.string.video the
        // second.
        val tabName = mutableListOf(getString(R.string.image), getString(R.string.video))
        viewDataBinding.tabLayout.setDataList(tabName)
    }
}
