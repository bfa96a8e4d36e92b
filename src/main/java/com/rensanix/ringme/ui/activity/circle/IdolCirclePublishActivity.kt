/*
 * A compose screen for an idol-circle post: text plus up to nine images or one video, then
 * publish. The media popup sets isImageMode, launchMediaPicker opens the album with request 100,
 * and onActivityResult turns the picked photos into MediaItems for the uploader. Each upload
 * success either adds an image entry ahead of the trailing add slot (the entry whose id is "") in
 * viewModel.uploadList, or stores videoUrl and shows its preview. A ShareEvent with an image id
 * removes that entry. Publishing sends idolId, content, type and urls; onComplete broadcasts
 * ShareEvent("-1") and closes the screen.
 */
package com.rensanix.ringme.ui.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.rensanix.ringme.ui.widget.dialog.CirclePopup
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.util.UUID
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppManager
import com.huantansheng.easyphotos.EasyPhotos
import org.greenrobot.eventbus.EventBus as EventBusWrapper
import unnamed.IdolCirclePublishBinding
import unnamed.IdolCirclePublishViewModel
import unnamed.markLimitReached
import unnamed.MediaItem
import unnamed.NavigationRoutes as Navigation
import unnamed.NavIcon
import unnamed.CommonData as PhotoConfig
import unnamed.TextEvent as ShareEvent
import org.greenrobot.eventbus.Subscribe
import unnamed.ToastUtils
import unnamed.UploadManager
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup as XPopupBuilder

/** The upload grid's list: full (the add slot dropped), or only the add slot left (cleared). */
private object ListUtils {
    fun markFull(list: MutableList<UploadEventInfo>) = list.markLimitReached()
    fun clearPlaceholder(list: MutableList<UploadEventInfo>) = list.clear()
}

/**
 * 星球发布动态页
 */
@Route(path = "/star/idol/circle/publish")
class IdolCirclePublishActivity : MvvmBaseActivity<IdolCirclePublishBinding, IdolCirclePublishViewModel>() {

    /**
     * Counts the add slot as well: nine images plus the slot make ten. This matches the picker's
     * setCount(9).
     */
    private val maxImageCount = 10
    /**
     * Read from the "key_idol_id" extra, defaulting to 0, and used both for loadIdol and as the
     * idolId publish parameter.
     */
    private var idolId = 0
    /**
     * Built on first use and reused on later taps.
     */
    private var mediaSelectPopup: CommonSelectPopup? = null
    /**
     * Set from the popup before picking. It decides the picker filter, how each upload success is
     * handled, and whether publish sends type 1 or 2.
     */
    private var isImageMode = true
    /**
     * An empty value means no video. The delete button resets it.
     */
    private var videoUrl = ""

    /**
     * Lazy, so the UploadManager is only built when onActivityResult first hands it media.
     */
    private val uploader by lazy {
        UploadManager(this, object : UploadManager.UploadCallback {
            override fun onUploadSuccess(url: String, hash: String) {
                val uploaderInstance = this@IdolCirclePublishActivity
                uploaderInstance.binding.ivUploadMedia.visibility = View.GONE
                // A second upload with the same hash as an existing entry is rejected with a
                // toast, after the upload button has already been hidden.
                if (isImageMode) {
                    for (info in viewModel.uploadList) {
                        if (info.hash == hash) {
                            ToastUtils.show("请勿上传重复素材！")
                            return
                        }
                    }
                    binding.nineImg.visibility = View.VISIBLE
                    binding.clUploadVideo.visibility = View.GONE
                    // For the first image the list is seeded with the add slot, so the insert
                    // below lands before it.
                    if (viewModel.uploadList.size == 0) {
                        viewModel.uploadList.add(UploadEventInfo("", "", true))
                    }
                    // With no add slot left the list is full, so the image is not added.
                    if (viewModel.uploadList.none { it.id == "" }) {
                        return
                    }
                    // Inserting at size - 1 keeps the add slot last. For example, [A, add] has
                    // size 2, so B goes in at index 1, giving [A, B, add].
                    viewModel.uploadList.add(viewModel.uploadList.size - 1, UploadEventInfo(UUID.randomUUID().toString(), url, false, hash))
                    // With eight images plus the slot (size 9), the ninth image makes the size 10
                    // and the list is marked full.
                    if (viewModel.uploadList.size == maxImageCount) {
                        ListUtils.markFull(viewModel.uploadList)
                    }
                    binding.nineImg.setMediaList(isImageMode, viewModel.uploadList)
                } else {
                    // Video mode keeps only the latest URL, replacing any earlier one, and shows a
                    // Glide thumbnail instead of the grid.
                    this@IdolCirclePublishActivity.videoUrl = url
                    binding.nineImg.visibility = View.GONE
                    binding.clUploadVideo.visibility = View.VISIBLE
                    Glide.with(this@IdolCirclePublishActivity).load(url).dontAnimate().into(binding.ivUploadVideo)
                }
            }

            override fun onUploadFailed() {
                ToastUtils.show("上传失败，请重试！")
            }

            override fun onStart() {
            }

            override fun onComplete() {
            }
        })
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar("动态发布", NavIcon.BACK)
        binding.nineImg.isNestedScrollingEnabled = false
        // Returns to the empty upload button and forgets the video; uploadList is left as it is.
        binding.ivDelete.setOnClickListener {
            binding.ivUploadMedia.visibility = View.VISIBLE
            binding.clUploadVideo.visibility = View.GONE
            binding.nineImg.visibility = View.GONE
            videoUrl = ""
        }
        binding.ivUploadVideo.setOnClickListener {
            // Taps do nothing until a video URL exists. The player gets a one-item list starting
            // at index 0.
            if (videoUrl.length > 0) {
                val list = ArrayList<String>()
                list.add(videoUrl)
                Navigation.openVideoPlayList(list, 0)
            }
        }
        binding.ivUploadMedia.setOnClickListener { showMediaSelectPopup() }
        // The parameters are built at tap time from the current mode and list.
        binding.tvPublishDynamic.setOnClickListener { viewModel.publish(buildPublishParams()) }
        // The text is edited on a separate screen opened with request code 1000. Its result is
        // applied in onActivityResult.
        binding.etInputContent.setOnClickListener {
            Navigation.openUploadTitle(
                this@IdolCirclePublishActivity,
                1000,
                3,
                binding.etInputContent.text.trim().toString()
            )
        }
    }

    private fun buildPublishParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["idolId"] = idolId
        // The content comes from the view model's LiveData rather than straight from the EditText.
        val content = viewModel.contentLiveData.value
        params["content"] = content?.text.toString()
        val urls = mutableListOf<String>()
        if (isImageMode) {
            params["type"] = 1
            // The add slot has an empty url, so only uploaded images are sent.
            for (info in viewModel.uploadList) {
                if (!info.url.isNullOrEmpty()) {
                    urls.add(info.url)
                }
            }
        } else {
            // In video mode a single url is sent, and only when videoUrl is not empty.
            if (videoUrl.isNotEmpty()) {
                urls.add(videoUrl)
            }
            params["type"] = 2
        }
        params["urls"] = urls
        return params
    }

    private fun showPublishFailDialog(str: String) {
        val builder = XPopupBuilder.Builder(this)
        builder.dismissOnTouchOutside(true)
        builder.hasShadowBg(true)
        val circlePopup = CirclePopup(this, "发布失败", str, "好的")
        builder.asCustom(circlePopup)
        circlePopup.show()
    }

    private fun showMediaSelectPopup() {
        if (mediaSelectPopup == null) {
            mediaSelectPopup = CommonSelectPopup(this, R.drawable.ico_photo_2, R.drawable.ico_video_2, R.string.select_picture, R.string.select_video, R.string.cancel)
            // Index 0 picks images and 1 picks video. The picker then opens in whatever mode is
            // set.
            mediaSelectPopup?.setListener { index ->
                if (index == 0) {
                    isImageMode = true
                } else if (index == 1) {
                    isImageMode = false
                }
                launchMediaPicker()
            }
            val builder = XPopupBuilder.Builder(this)
            builder.dismissOnTouchOutside(true)
            builder.hasShadowBg(false)
            builder.asCustom(mediaSelectPopup)
        }
        mediaSelectPopup?.show()
    }

    private fun launchMediaPicker() {
        if (isImageMode) {
            // Allows up to nine images. Request code 100 is matched in onActivityResult.
            EasyPhotos.createAlbum(AppManager.getInstance().currentActivity(), true, PhotoConfig.getOptions())
                .setCount(9)
                .setFileProviderAuthority("com.rensanix.ringme.FileProvider")
                .start(100)
        } else {
            // Allows one item, filtered to video.
            EasyPhotos.createAlbum(AppManager.getInstance().currentActivity(), true, PhotoConfig.getOptions())
                .setCount(1)
                .setFileProviderAuthority("com.rensanix.ringme.FileProvider")
                .filter("video")
                .start(100)
        }
    }

    override fun getLayoutId(): Int = R.layout.idol_circle_publish

    override fun getBindingVariable(): Int = BR.viewModel

    override fun createViewModel(): IdolCirclePublishViewModel = ViewModelProvider(this).get(IdolCirclePublishViewModel::class.java)

    override fun onComplete() {
        super.onComplete()
        // Tells subscribers to refresh after a successful publish, then closes.
        EventBusWrapper.getDefault().post(ShareEvent("-1"))
        finish()
    }

    override fun loadData() {
        viewModel.retry()
    }

    override fun onFailure(str: String) {
        showPublishFailDialog(str)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews and loadIdol, which both rely on idolId.
        idolId = getIntent().getIntExtra("key_idol_id", 0)
        initViews()
        viewModel.loadIdol(idolId)
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // -1 is Activity.RESULT_OK. A missing result list becomes empty, so nothing is uploaded.
        if (i == 100 && i2 == -1) {

            val arrayList = intent?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult") ?: arrayListOf()

            val mediaItems = arrayListOf<MediaItem>()
            for (photo in arrayList) {

                // Videos are tagged 1 and images 0, with the path and type carried over.
                mediaItems.add(MediaItem(if (photo.isVideo) 1 else 0, photo.path, photo.type))
            }

            // Each upload result comes back through onUploadSuccess or onUploadFailed.
            uploader.addMedia(mediaItems)
            binding.tvPublishDynamic.isEnabled = true
        }
        if (i == 1000 && i2 == -1) {
            binding.etInputContent.setText(intent?.getStringExtra("key_idol_card_title"))
            // Shows the length against the 500-character cap, for example "12/500".
            binding.tvInputNumAlert.text = "" + intent?.getStringExtra("key_idol_card_title")?.length + "/500"
            binding.tvPublishDynamic.isEnabled = true
        }
    }

    /**
     * Removes the image whose id the event carries. A full list of nine images has no add slot, so
     * one is appended first. For example, 9 images with no slot becomes size 10, and removing one
     * leaves [8 images, add].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(shareEvent: ShareEvent) {
        if (!shareEvent.id.isNullOrEmpty()) {
            if (viewModel.uploadList.size == maxImageCount - 1) {
                val canAddPics = arrayListOf<UploadEventInfo>()
                for (info in viewModel.uploadList) {
                    if (info.id == "") {
                        canAddPics.add(info)
                    }
                }
                if (canAddPics.isEmpty()) {
                    viewModel.uploadList.add(UploadEventInfo("", "", true))
                }
            }
            // Matches are collected first and removed afterwards, so the list is not changed while
            // being iterated.
            val removeEvents = arrayListOf<UploadEventInfo>()
            for (info in viewModel.uploadList) {
                if (info.id == shareEvent.id) {
                    removeEvents.add(info)
                }
            }
            if (removeEvents.isNotEmpty()) {
                for (infoX in removeEvents) {
                    viewModel.uploadList.remove(infoX)
                }
            }
            // Only the add slot remains, so the list is emptied and the screen goes back to the
            // bare upload button.
            if (viewModel.uploadList.size == 1) {
                ListUtils.clearPlaceholder(viewModel.uploadList)
                binding.nineImg.visibility = View.GONE
                binding.ivUploadMedia.visibility = View.VISIBLE
                binding.clUploadVideo.visibility = View.GONE
            }
            binding.nineImg.setMediaList(isImageMode, viewModel.uploadList)
        }
    }
}
