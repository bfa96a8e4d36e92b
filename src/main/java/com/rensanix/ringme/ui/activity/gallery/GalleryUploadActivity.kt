/*
 * Collects images or videos for an upload and sends them on for checking. onCreate reads the idol
 * and event extras before initViews runs, because the title and the select-type switch depend on
 * them. The items list backs a four-column grid and ends with an add slot. Each file the uploader
 * finishes is inserted before that slot unless its hash is already present, and a TextEvent
 * removes entries by id. Publishing sends every entry with a url to one of two view-model checks,
 * and onComplete then either resets the grid after a rejection or opens the next upload screen.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.rensanix.ringme.bean.gallery.UploadInfo
import com.rensanix.ringme.ui.widget.dialog.CirclePopup
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityGalleryUploadLayoutBinding
import unnamed.GalleryUploadViewModel
import unnamed.MediaItem
import unnamed.NavIcon
import unnamed.NavigationRoutes
import com.lxj.xpopup.XPopup
import unnamed.TextEvent
import unnamed.ToastUtils
import unnamed.UploadManager
import unnamed.markLimitReached
import java.util.UUID

/**
 * 作品上传
 */
@Route(path = "/star/gallery/upload")
class GalleryUploadActivity :
    MvvmBaseActivity<ActivityGalleryUploadLayoutBinding, GalleryUploadViewModel>() {

    private var idolId = 0
    /**
     * Set by buildSubmitParams to the number of entries with a non-empty url, then passed to the
     * next screen in onComplete.
     */
    private var uploadCount = 0
    private var idolCardId = 0

    //是快速上传还是事件上传
    private var eventType = 0
    private var eventTitle = ""
    private var eventDesc = ""

    /**
     * Together with eventType, both zero means a quick upload; any nonzero value selects the event
     * path in initViews, submitUpload and onComplete.
     */
    private var eventId = 0
    private var eventTime = 0L

    /**
     * Replaced in onCreate only for event uploads, with a title chosen by isImageMode.
     */
    private var title = "上传素材"

    private var isImageMode = true//是否是图片上传模式

    //已经选中的图片/视频
    private val items: MutableList<UploadEventInfo> = ArrayList()
    /**
     * Counts the add slot too: markLimitReached runs when items reaches 17 entries, and a
     * TextEvent restores an add slot when the list holds 16 entries and none has an empty id.
     */
    private val maxCount = 17

    override fun getBindingVariable(): Int = 13

    override fun getLayoutId(): Int = R.layout.activity_gallery_upload_layout

    override fun createViewModel(): GalleryUploadViewModel {
        return ViewModelProvider(this)[GalleryUploadViewModel::class.java]
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f8f8f8)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar(title, NavIcon.BACK, R.string.publish_text) { submitUpload() }

        viewDataBinding.nineImg.run {
            isNestedScrollingEnabled = false
            setGridLayoutSpanCount(4)
            // The add slot has an empty id and url, so buildSubmitParams skips it and removals by
            // id never match it.
            items.add(UploadEventInfo("", "", true))
            setMediaList(isImageMode, items)
            selectorImageMaxCount = maxCount
            // Switching between image and video selection is offered only for quick uploads.
            if (eventType == 0 && eventId == 0){
                setShowSelectTypeEnabled(true)
            }else{
                setShowSelectTypeEnabled(false)
            }
        }
    }

    /**
     * 提示驳回弹窗
     */
    private fun showRejectPopup(){
        val builder = XPopup.Builder(this)
        builder.dismissOnTouchOutside(true).dismissOnBackPressed(true)//触摸外部消失
        builder.autoDismiss(true)
        val popupView: BasePopupView = CirclePopup(this,
            "素材未通过", "您所提交的素材均未能通过校验，请选择其他素材上传。", "知道了"
        )
        builder.asCustom(popupView).show()
        popupView.show()
    }

    /**
     * 数据提交校验
     */
    private fun submitUpload() {
        // The add slot alone gives a size of 1, so at least one real entry is needed; with only
        // the slot present the toast is shown instead.
        if (items.size > 1) {
            if (eventType != 0 || eventId != 0){
                //事件上传精准验证
                viewModel.verificationAccurateUploadList(buildSubmitParams())
            }else{
                //快速上传通用验证
                viewModel.verificationFastUploadList(buildSubmitParams())
            }
        } else {
            ToastUtils.show("请先上传素材！")
        }
    }

    override fun onComplete() {
        super.onComplete()

        val mediaList = viewModel.uploadList
        // A non-null but empty result is treated as every file rejected, so the grid goes back to
        // just the add slot; a null result takes a navigation branch with an empty list.
        if (mediaList != null && mediaList.size == 0) {
            showRejectPopup()
            items.clear()
            items.add(UploadEventInfo("", "", true))
            viewDataBinding.nineImg.setMediaList(isImageMode, items)
        } else if (eventId == 0 && eventType == 0){
            NavigationRoutes.navigator.openUploadNext(idolId,
                viewModel.uploadList ?: ArrayList(), viewDataBinding.nineImg.mIsImage, uploadCount)
        } else {
            NavigationRoutes.navigator.openUploadNextWithEvent(idolId,
                viewModel.uploadList ?: ArrayList(), viewDataBinding.nineImg.mIsImage, uploadCount, eventTitle,
                eventTime,
                eventType,
                eventDesc,
                eventId, idolCardId
            )
        }
    }

    override fun loadData() {
        viewModel.onCleared()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each picked Photo becomes a MediaItem with 1 for a video and 0 otherwise, plus its path
        // and type, and the list goes to the uploader, which creates the manager on first use.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val resultPhotos: ArrayList<Photo> =
                data?.getParcelableArrayListExtra("keyOfEasyPhotosResult") ?: ArrayList()
            val selectedEntities = ArrayList<MediaItem>().apply {
                resultPhotos.forEach { photo ->
                    add(MediaItem(if (photo.isVideo()) 1 else 0, photo.path, photo.type))
                }
            }
            uploader.addMedia(selectedEntities)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = intent.getIntExtra("key_idol_id", 0)
        idolCardId = intent.getIntExtra("key_idol_card_id", 0)
        eventTitle = intent.getStringExtra("key_idol_event_title") ?: ""
        eventId = intent.getIntExtra("key_idol_event_id", 0)
        eventType = intent.getIntExtra("key_idol_event_type", 0)
        eventDesc = intent.getStringExtra("key_idol_event_desc") ?: ""
        isImageMode = intent.getBooleanExtra("key_media_type", true)
        eventTime = intent.getLongExtra("key_idol_event_time", 0)
        if (eventType != 0 || eventId != 0){
            title = if (isImageMode) "上传图片" else "上传视频"
        }
        // The view model is given the idol id before the grid is built.
        viewModel.initWithType(idolId)
        initViews()
    }

    /**
     * Returns the live list, so later additions and removals are visible through it.
     */
    fun getItems(): List<UploadEventInfo> {
        return items
    }

    /**
     * 构建提交参数——用于校验上传素材
     */
    private fun buildSubmitParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["idolId"] = idolId
        val list = mutableListOf<UploadInfo>()
        for (i in items) {
            // Entries with a null or empty url, including the add slot, are left out of the data
            // list.
            if (!i.url.isNullOrEmpty()) {
                list.add(UploadInfo(i.url.toString(), i.hash))
            }
        }
        params["data"] = list
        this.uploadCount = list.size
        return params
    }

    /**
     * The manager is created on the first read of uploader, which happens on the first picker
     * result.
     */
    private val uploaderLazy = lazy {
        UploadManager(this, object : UploadManager.UploadCallback {

            override fun onUploadSuccess(tmpUri: String, hash: String) {
                // Duplicates are detected by hash: a second file with the same hash as an existing
                // entry is dropped with a toast.
                val item = items.find { it.hash == hash }
                if (item != null) {
                    ToastUtils.show("请勿上传重复素材！")
                    return
                }
                // Inserting at size - 1 keeps the last entry last; for example, [A, slot] becomes
                // [A, B, slot].
                items.add(
                    items.size - 1,
                    UploadEventInfo(UUID.randomUUID().toString(), tmpUri, false, hash)
                )

                // Reached after 16 successful uploads, since the add slot makes the 17th entry.
                if (items.size == maxCount) {
                    items.markLimitReached()
                }
                viewDataBinding.nineImg.setMediaList(isImageMode, items, true)
            }

            override fun onStart() {}

            override fun onComplete() {}

            override fun onUploadFailed() {
                ToastUtils.show("上传失败，请重试！")
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(textEvent: TextEvent) {
        // An event with null or empty text closes the screen instead of removing anything.
        if (textEvent.text.isNullOrEmpty()) {
            finish()
            return
        }
        if (items.size == maxCount - 1) {
            if (!items.any { it.id == "" }) {
                items.add(UploadEventInfo("", "", true))
            }
        }
        val selectList: MutableList<UploadEventInfo> = ArrayList()
        // Matches are collected first and removed afterwards, so the list is not changed while it
        // is being iterated; every entry with that id is removed.
        for (i in items) {
            if (i.id == textEvent.text) {
                selectList.add(i)
            }
        }
        if (selectList.isNotEmpty()) {
            for (a in selectList) {
                items.remove(a)
            }
        }
        viewDataBinding.nineImg.setMediaList(isImageMode, items, true)
    }

    /**
     * Delegates to uploaderLazy, so onActivityResult triggers the manager's construction the first
     * time it is used.
     */
    val uploader: UploadManager by uploaderLazy
}
