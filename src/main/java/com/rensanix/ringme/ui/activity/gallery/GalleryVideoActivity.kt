/*
 * Hosts a two-page pager of gallery list fragments, photos first and videos second, for the idol
 * id and gallery type passed in the launching intent. onCreate reads both extras, styles the
 * system bars and picks a title from the gallery type. It then builds the lazy fragments through
 * ARouter and hands them to the pager. The upload button, and any UploadEvent delivered, open one
 * cached chooser popup whose choice routes to photo or video upload or to a tips popup.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.SelectUploadTypeTipsPopup
import com.rensanix.ringme.ui.widget.dialog.UploadMediaPopup
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityGalleryVideoBinding
import unnamed.BaseModel
import unnamed.BaseViewModel
import unnamed.GalleryImageListFragment2
import unnamed.GalleryVideoListFragment
import unnamed.CutPagerAdapter
import unnamed.NavIcon
import unnamed.NavigationRoutes
import unnamed.UploadEvent
import com.lxj.xpopup.XPopup
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe

@Route(path = "/star/gallery/video")
class GalleryVideoActivity : MvvmBaseActivity<ActivityGalleryVideoBinding, BaseViewModel<Any?, BaseModel>>() {

    /**
     * Set from the key_idol_id extra in onCreate, defaulting to 0, and forwarded to both fragments
     * and to the upload routes.
     */
    private var idolId = 0

    /**
     * Set from key_type_gallery. The values 0 and 1 choose the title, and the value is also
     * forwarded to both fragments.
     */
    private var galleryType = 0


    private var uploadMediaPopup: UploadMediaPopup? = null
    private var selectUploadTypeTipsPopup:SelectUploadTypeTipsPopup? = null

    /**
     * The lazy fragments read idolId and galleryType when first built, which happens at
     * setFragments in onCreate after both extras are read; touching them earlier would pass 0 for
     * both.
     */
    private val imageFragment: GalleryImageListFragment2 by lazy {
        ARouter.getInstance().build("/star/gallery_image_list")
                .withInt("key_idol_id", idolId)
                .withInt("key_type_gallery", galleryType)
                .navigation() as GalleryImageListFragment2
    }

    private val videoFragment: GalleryVideoListFragment by lazy {
        ARouter.getInstance().build("/star/gallery_video_list")
                .withInt("key_idol_id", idolId)
                .withInt("key_type_gallery", galleryType)
                .navigation() as GalleryVideoListFragment
    }

    /**
     * List order sets page order: index 0 is photos and index 1 is videos, matching the tab titles
     * set in onCreate.
     */
    private val fragments: List<Fragment> by lazy {
        ArrayList<Fragment>().apply {
            add(imageFragment)
            add(videoFragment)
        }
    }

    override fun loadData() {
    }

    /**
     * Builds the tips popup on the first call and shows the same instance on later calls.
     */
    private fun showSelectUploadTypeTips(){
        if(null == selectUploadTypeTipsPopup){
            selectUploadTypeTipsPopup = XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(SelectUploadTypeTipsPopup(this)) as SelectUploadTypeTipsPopup
        }
        selectUploadTypeTipsPopup?.show()
    }

    private fun showUploadMediaPopup(){
        if(null == uploadMediaPopup){
            uploadMediaPopup = UploadMediaPopup(this)
            uploadMediaPopup?.setListener(object :UploadMediaPopup.OnTypeSelectListener{
                // Choice 0 opens photo upload and 1 opens video upload for this idol, 2 shows the
                // tips popup, and other values do nothing.
                override fun onTypeSelected(type: Int){
                    when (type){
                        0 -> {
                            NavigationRoutes.openPhotoUpload(idolId)
                        }

                        1 -> {
                            NavigationRoutes.openVideoUpload(idolId)
                        }

                        2 -> {
                            showSelectUploadTypeTips()
                        }
                    }
                }
            })

            // Runs only while the popup is null, so the builder options are applied once; the
            // builder's result is not kept, and show is called on the stored instance.
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(uploadMediaPopup)
        }
        uploadMediaPopup?.show()
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gallery_video
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to 0, which selects the photo gallery title.
        idolId = intent.getIntExtra("key_idol_id", 0)
        galleryType = intent.getIntExtra("key_type_gallery", 0)

        ImmersionBar.with(this)
                .statusBarColor(R.color.toolbar_bg)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.toolbar_bg)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init()

        // A type other than 0 or 1 leaves the title bar unset by this method.
        when(galleryType){
            0 -> initTitleBar(resources.getString(R.string.gallery_title),NavIcon.BACK)
            1 -> initTitleBar(resources.getString(R.string.video_gallery),NavIcon.BACK)
        }

        // With two pages, a limit of 1 keeps the other page alive while one is shown.
        viewDataBinding.viewPage.offscreenPageLimit = 1
        viewDataBinding.viewPage.adapter = CutPagerAdapter(supportFragmentManager, 0).apply {
            setFragments(fragments)
        }
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPage)

        viewDataBinding.tabLayout.setDataList(listOf(getString(R.string.gallery_photos),getString(R.string.gallery_videos)))

        viewDataBinding.btnManage.setOnClickListener {
            NavigationRoutes.openGallery()
        }

        viewDataBinding.btnUpload.setOnClickListener {
            showUploadMediaPopup()
        }
    }

    override fun createViewModel(): BaseViewModel<Any?, BaseModel>? {
        return null
    }

    /**
     * EventBus calls this on the main thread, so the popup can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UploadEvent) {
        showUploadMediaPopup()
    }
}
