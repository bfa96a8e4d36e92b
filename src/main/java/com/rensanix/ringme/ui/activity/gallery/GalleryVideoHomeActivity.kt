/*
 * Shows an idol's gallery home with three sections: latest uploads in a four-column grid, a
 * horizontal timeline and a three-column category grid, each fed by a lazy adapter built from the
 * intent's idol id. onCreate reads the extras, styles the bars and wires the buttons and lists,
 * then asks the view model for the page. Results arrive through onDataLoaded, which shows or hides
 * each section or the empty layout. A TextEvent restores the last-upload section and triggers a
 * refresh, and the upload buttons share one cached chooser popup.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.SelectUploadTypeTipsPopup
import com.rensanix.ringme.ui.widget.dialog.UploadMediaPopup
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityGalleryHomeLayoutBinding
import unnamed.GalleryHomeViewModel
import unnamed.GalleryItemVm
import unnamed.GalleryVideoItemViewModel
import unnamed.IdolDataCallback
import unnamed.LastUploadAdapter
import unnamed.MediaCategoryItemVm
import unnamed.MessageItemAdapter
import unnamed.NavIcon
import unnamed.NavigationRoutes
import unnamed.TabSwitchEvent
import unnamed.TextEvent
import unnamed.TimelineAdapter
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe

@Route(path = "/star/gallery/video/home")
class GalleryVideoHomeActivity : MvvmBaseActivity<ActivityGalleryHomeLayoutBinding, GalleryHomeViewModel>(),
    IdolDataCallback {

    /**
     * Read from key_idol_id in onCreate with default 0; the adapters, routes and setPage all use
     * it.
     */
    private var idolId = 0

    private var uploadMediaPopup: UploadMediaPopup? = null
    private var selectUploadTypeTipsPopup:SelectUploadTypeTipsPopup? = null

    /**
     * Each adapter takes idolId when first built, which happens in onCreate after the extra is
     * read.
     */
    private val lastUploadAdapter: LastUploadAdapter by lazy {
        LastUploadAdapter(idolId)
    }

    private val timelineAdapter: TimelineAdapter by lazy {
        TimelineAdapter(idolId)
    }

    private val categoryAdapter: MessageItemAdapter by lazy {
        MessageItemAdapter(idolId)
    }

    override fun loadData() {

    }


    private fun showSelectUploadTypeTips(){
        if(null == selectUploadTypeTipsPopup){
            selectUploadTypeTipsPopup = XPopup.Builder(this)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .asCustom(SelectUploadTypeTipsPopup(this)) as SelectUploadTypeTipsPopup
        }
        selectUploadTypeTipsPopup?.show()
    }

    /**
     * The listener and builder options are set only on first creation; later calls re-show the
     * same popup.
     */
    private fun showUploadMediaPopup(){
        if(null == uploadMediaPopup){
            uploadMediaPopup = UploadMediaPopup(this)
            uploadMediaPopup?.setListener(object :UploadMediaPopup.OnTypeSelectListener{
                // Choice 0 opens photo upload, 1 opens video upload and 2 opens the tips popup;
                // other values are ignored.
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
        return R.layout.activity_gallery_home_layout
    }

    override fun createViewModel(): GalleryHomeViewModel {
        return ViewModelProvider(this).get(GalleryHomeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = intent.getIntExtra("key_idol_id", 0)
        // When the key_hide_bar extra is true, llBottom is hidden; the default of false leaves it
        // shown.
        val isShowBottom = intent.getBooleanExtra("key_hide_bar", false)

        ImmersionBar.with(this)
                .statusBarColor(R.color.toolbar_bg)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.toolbar_bg)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init()

        initTitleBar(resources.getString(R.string.home_video_gallery),NavIcon.BACK)

        if(isShowBottom){
            viewDataBinding.llBottom.visibility = View.GONE
        }

        viewDataBinding.btnUpload.setOnClickListener {
            showUploadMediaPopup()
        }

        viewDataBinding.btnGoHome.setOnClickListener {
            // The TabSwitchEvent with 1 is posted before finish, so subscribers receive it as this
            // activity closes.
            EventBus.getDefault().post(TabSwitchEvent(1))
            finish()
        }

        viewDataBinding.btnUploadEmpty.setOnClickListener {
            showUploadMediaPopup()
        }

        viewDataBinding.btnManage.setOnClickListener {
            NavigationRoutes.openGallery()
        }

        // Both headers open the tabbed gallery screen for this idol; the last-upload entry passes
        // 0 and the timeline entry passes 1.
        viewDataBinding.clLastNewUpload.setOnClickListener {
            NavigationRoutes.openGalleryVideo(idolId, 0)
        }

        viewDataBinding.clTimeGallery.setOnClickListener {
            NavigationRoutes.openGalleryVideo(idolId, 1)
        }

        viewDataBinding.rlLastNewUploadList.apply {
            layoutManager = GridLayoutManager(this@GalleryVideoHomeActivity, 4)
            adapter = lastUploadAdapter
            // Item clicks in all three lists go to listeners that do nothing.
            lastUploadAdapter.setOnItemClickListener(LastUploadItemClickNoop)
        }

        viewDataBinding.rlTimeGalleryList.apply {
            layoutManager = LinearLayoutManager(this@GalleryVideoHomeActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = timelineAdapter
            timelineAdapter.setOnItemClickListener(TimelineItemClickNoop)
        }

        viewDataBinding.rlAllCategoriesList.apply {
            layoutManager = GridLayoutManager(this@GalleryVideoHomeActivity, 3)
            adapter = categoryAdapter
            categoryAdapter.setOnItemClickListener(CategoryItemClickNoop)
        }
        // Turning off nested scrolling lets the category grid scroll with its parent instead of on
        // its own.
        viewDataBinding.rlAllCategoriesList.isNestedScrollingEnabled = false

        // loadData runs before setPage so the screen is set up before the page's data is
        // requested.
        loadData()
        viewModel.setPage(idolId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TextEvent) {
        // Hides the empty layout and shows the last-upload section before refreshing; if the new
        // last-upload list is empty, onDataLoaded hides that section again.
        viewDataBinding.clEmptyLayout.visibility = View.GONE
        viewDataBinding.clLastNewUpload.visibility = View.VISIBLE
        viewDataBinding.rlLastNewUploadList.visibility = View.VISIBLE
        viewModel.refresh()
    }

    override fun onDataLoaded(lastUploadList: List<GalleryVideoItemViewModel>, timeLineList: List<GalleryItemVm>, categoryList: List<MediaCategoryItemVm>) {
        // When all three lists are empty, only the empty layout is made visible, and the sections
        // keep their current visibility and contents. Otherwise each section is handled on its
        // own: sizes 0, 3 and 0 hide the last-upload and category sections and fill the timeline
        // with 3 items. This method never hides the empty layout; only the TextEvent handler does.
        if(lastUploadList.size == 0 && timeLineList.size == 0 && categoryList.size == 0){
            viewDataBinding.clEmptyLayout.visibility = View.VISIBLE
            return
        }
        // An empty section is hidden, and a later non-empty result fills the adapter and shows
        // the section again.
        if(lastUploadList.size == 0){
            viewDataBinding.clLastNewUpload.visibility = View.GONE
            viewDataBinding.rlLastNewUploadList.visibility = View.GONE
        }
        else{
            viewDataBinding.clLastNewUpload.visibility = View.VISIBLE
            viewDataBinding.rlLastNewUploadList.visibility = View.VISIBLE
            lastUploadAdapter.setList(lastUploadList)
        }

        if(timeLineList.size == 0){
            viewDataBinding.clTimeGallery.visibility = View.GONE
            viewDataBinding.rlTimeGalleryList.visibility = View.GONE
        }
        else{
            viewDataBinding.clTimeGallery.visibility = View.VISIBLE
            viewDataBinding.rlTimeGalleryList.visibility = View.VISIBLE
            timelineAdapter.setList(timeLineList)
        }

        if(categoryList.size == 0){
            viewDataBinding.tvAllCategories.visibility = View.GONE
            viewDataBinding.rlAllCategoriesList.visibility = View.GONE
        }
        else{
            viewDataBinding.tvAllCategories.visibility = View.VISIBLE
            viewDataBinding.rlAllCategoriesList.visibility = View.VISIBLE
            categoryAdapter.setList(categoryList)
        }
    }
}
