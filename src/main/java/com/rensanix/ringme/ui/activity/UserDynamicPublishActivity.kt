/*
 * Screen for writing and publishing a post with text and either up to nine images or one video,
 * plus an optional linked idol card and a time. Media picked in the album return through
 * onActivityResult and go to the lazily built UploadManager. Its success callback either adds each
 * uploaded image to viewModel.uploadEvents or stores the video URL, and the nine-grid widget is
 * redrawn from that list. The list keeps a placeholder entry with an empty id as its add slot, and
 * the upload, delete-event and publish code all depend on it. Publishing gathers the edit params,
 * card fields and media into a map, and onComplete or onFailure then closes the screen or shows an
 * error dialog.
 */
package com.rensanix.ringme.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.rensanix.ringme.ui.widget.dialog.CirclePopup
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.builder.AlbumBuilder
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup

import java.util.Calendar
import java.util.Date
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CardSelectedEvent
import unnamed.ActivityUserDynamicPublishLayoutBinding
import unnamed.AppManager
import unnamed.CommonData
import unnamed.MediaItem
import unnamed.NavIcon
import unnamed.NavigationRoutes
import unnamed.TextEvent
import unnamed.ToastUtils
import unnamed.UploadManager
import unnamed.UserDynamicPublishViewModel

/**
 * ARouter registers the screen under this path. The opener can pass the key_idol_id and
 * key_card_time extras, which onCreate reads.
 */
@Route(path = "/mine/publish_dynamic")
class UserDynamicPublishActivity : MvvmBaseActivity<ActivityUserDynamicPublishLayoutBinding, UserDynamicPublishViewModel>() {
    private var commonSelectPopup: CommonSelectPopup? = null

    /**
     * Set in the select popup. It decides whether an upload success goes to the image list or the
     * video preview, and whether publish sends type 1 or type 2.
     */
    private var isImageMode = true
    private var cardTitle = ""
    private var cardDate = ""
    /**
     * Zero means no card is linked. The card picker result sets it and the delete-card button
     * clears it.
     */
    private var cardId =0
    private var idolId = 0
    /**
     * Read from the key_card_time extra as digits in yyyyMMdd form. Zero means none, and the
     * current time is used instead.
     */
    private var cardTime=0
    /**
     * The uploaded video URL, or empty when there is no video. When empty, tapping the preview
     * does nothing and a type 2 publish sends no material.
     */
    private var videoUrl=""

    /**
     * The count includes the placeholder add slot, so a full list holds nine media, the same nine
     * the image picker allows.
     */
    private val maxMediaCount = 10 // 限制最多上传的图片或视频数量

    /**
     * Built on first use through getUploadManager in onActivityResult. The callbacks can reach
     * binding and viewModel, so they update the screen directly.
     */
    private val uploadHelper by lazy {
        UploadManager(
            this,
            object : UploadManager.UploadCallback {
                override fun onUploadFailed() {
                    ToastUtils.show("上传失败，请重试！")
                }

                override fun onStart() {

                }

                override fun onUploadSuccess(resultUrl: String, hash: String) {
                    binding.ivUploadMedia.visibility = View.GONE
                    if (isImageMode) {
                        // Each entry's hash is compared with the new one, so the same material
                        // uploaded twice is turned away with a toast.
                        for (item in viewModel.uploadEvents) {
                            if (item.hash == hash) {
                                ToastUtils.show("请勿上传重复素材！")
                                return
                            }
                        }
                        binding.nineImg.visibility = View.VISIBLE
                        binding.clUploadVideo.visibility = View.GONE
                        // The first image creates the placeholder add slot in an empty list, so
                        // new items are always inserted before it.
                        if (viewModel.uploadEvents.size == 0) {
                            viewModel.uploadEvents.add(UploadEventInfo("", "", true))
                        }
                        // With no add slot left the list is full, so the item is not added.
                        if (viewModel.uploadEvents.none { it.id == "" }) {
                            return
                        }
                        // Inserting at size - 1 keeps the placeholder last.
                        viewModel.uploadEvents.add(viewModel.uploadEvents.size - 1, UploadEventInfo(UUID.randomUUID().toString(), resultUrl, false, hash))
                        // Example: 8 images plus the placeholder make 9 entries, and the new image
                        // makes 10, equal to maxMediaCount. The placeholder is then removed,
                        // leaving 9 images and no add slot, so later uploads stop at the none
                        // check above.
                        if (viewModel.uploadEvents.size==maxMediaCount){
                            viewModel.uploadEvents.removeLast()
                        }
                        viewDataBinding.nineImg.setMediaList(isImageMode, viewModel.uploadEvents)
                    } else {
                        // Video mode holds a single video, so a new upload replaces videoUrl and
                        // the preview image.
                        videoUrl=resultUrl
                        binding.nineImg.visibility = View.GONE
                        binding.clUploadVideo.visibility = View.VISIBLE
                        Glide.with(this@UserDynamicPublishActivity)
                            .load(resultUrl)
                            .dontAnimate()
                            .into(binding.ivUploadVideo)
                    }
                }

                override fun onComplete() {
                }
            })
    }


    companion object {
        private const val REQUEST_SELECT_CARD = 1000
    }

    override fun getBindingVariable(): Int {
        return BR.vm
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_dynamic_publish_layout
    }

    override fun createViewModel(): UserDynamicPublishViewModel {
        return ViewModelProvider(this).get(UserDynamicPublishViewModel::class.java)
    }

    fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorWhite)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.colorWhite)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar("动态发布", NavIcon.BACK)

        // With no card time, the label and the edit params take the current time. Otherwise they
        // take the start of the yyyyMMdd day in cardTime. The stored time is in seconds:
        // milliseconds divided by 1000, so 12,345 ms becomes 12, and the %010d padding followed by
        // toLong gives back the same number.
        if (cardTime==0){
            binding.tvSelectDate.text = TimeUtils.date2String(Date(), "yyyy/MM/dd HH:mm")
            viewModel.editParamsLiveData.value?.time = "%010d".format(Date().time / 1000).toLong()
        }else{
            binding.tvSelectDate.text = TimeUtils.date2String(TimeUtils.string2Date(cardTime.toString(), "yyyyMMdd"), "yyyy/MM/dd HH:mm")
            viewModel.editParamsLiveData.value?.time = "%010d".format(TimeUtils.date2Millis(TimeUtils.string2Date(cardTime.toString(), "yyyyMMdd")) / 1000).toLong()
        }

        binding.tvSelectDate.setOnClickListener {
            showDatePicker()
        }
        binding.ivCardTip.setOnClickListener {
            showCardTipDialog()
        }
        // Both the empty card slot and the card name open the card picker for this idol. The
        // result comes back in onActivityResult under REQUEST_SELECT_CARD.
        binding.ivSelCardLayout.setOnClickListener {
            NavigationRoutes.openSelectIdolCard(idolId, REQUEST_SELECT_CARD, this)
        }
        binding.tvCardName.setOnClickListener {
            NavigationRoutes.openSelectIdolCard(idolId, REQUEST_SELECT_CARD, this)
        }
        // Clearing the card fields makes buildPublishParams send cardId 0, and the view switches
        // back to the empty card slot.
        binding.ivDeleteCard.setOnClickListener {
            cardDate=""
            cardId=0
            cardTitle=""
            binding.clSelCardLayout.visibility=View.GONE
            binding.ivSelCardLayout.visibility=View.VISIBLE
        }
        binding.nineImg.isNestedScrollingEnabled = false
        // Deleting the video returns the screen to its empty upload state. With videoUrl empty, a
        // type 2 publish carries no material.
        binding.ivDeleteVideo.setOnClickListener {
            binding.ivUploadMedia.visibility = View.VISIBLE
            binding.clUploadVideo.visibility = View.GONE
            binding.nineImg.visibility = View.GONE
            videoUrl=""
        }
        binding.ivUploadVideo.setOnClickListener {
            // The player opens a one-item list at index 0, and only when a video URL is set.
            if (videoUrl.length>0) {
                val list = arrayListOf<String>()
                list.add(videoUrl)
                NavigationRoutes.openVideoPlayList(list, 0)
            }
        }
        binding.ivUploadMedia.setOnClickListener {
            showSelectPopup()
        }
        binding.tvPublish.setOnClickListener {
            // buildPublishParams needs editParamsLiveData to hold a value with a time, which
            // initViews or the date picker sets.
            viewModel.publishUserDynamic(buildPublishParams())
        }
        // Counts the input against a 200 character limit, with the count shown in tvInputNumAlert.
        binding.etInputContent.addTextChangedListener(object : TextWatcher {
            private var lastText: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                selectionStart = binding.etInputContent.selectionStart
                selectionEnd = binding.etInputContent.selectionEnd

                binding.tvInputNumAlert.text = "${lastText?.length}/200"

                // Past the limit, the text from one character before the cursor to the selection
                // end is deleted. The text is then set again and the cursor returned to its old
                // start.
                if ((lastText?.length ?: 0) > 200) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    binding.etInputContent.setText(s)
                    binding.etInputContent.setSelection(tempSelection)
                }
            }
        })
    }

    fun showFailDialog(error: String) {
        // Shown from onFailure with the error text. The dialog closes on back or on a touch
        // outside it.
        XPopup.Builder(this).let {
            it.dismissOnBackPressed(true)
            it.dismissOnTouchOutside(true)
            val view = CirclePopup(this, "发布失败",error, "好的")
            it.asCustom(view)
            view.show()
        }
    }


    private fun showCardTipDialog() {
        XPopup.Builder(this).let {
            it.dismissOnBackPressed(true)
            it.dismissOnTouchOutside(true)
            val view = CirclePopup(this, "关联卡片", "选择要关联的爱豆动态卡片并完成动态发布后，可链接你和爱豆的动态，同时在动态详情中快速跳转", "好的")
            it.asCustom(view)
            view.show()
        }
    }

    private var timePicker: TimePickerPopup? = null

    /**
     * The picker is built once and reused, so the default date from calendar applies only the
     * first time it opens. Confirming a date updates both the label and the time in seconds, the
     * same way initViews does.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        if (cardTime!=0){
            calendar.time = TimeUtils.string2Date(cardTime.toString(), "yyyyMMdd")
        }else{
            calendar.time = TimeUtils.string2Date(binding.tvSelectDate.text.toString(), "yyyy/MM/dd HH:mm")
        }

        if (timePicker == null) {
            timePicker = TimePickerPopup(this)
            timePicker?.apply {
                setMode(TimePickerPopup.Mode.YMDHM)
                setDefaultDate(calendar)
                setTimePickerListener(object : TimePickerListener {
                    override fun onTimeConfirm(date: Date, view: View) {
                        binding.tvSelectDate.text = TimeUtils.date2String(date, "yyyy/MM/dd HH:mm")
                        viewModel.editParamsLiveData.value?.time = "%010d".format(date.time / 1000).toLong()
                    }

                    override fun onTimeChanged(date: Date) {}
                })
                XPopup.Builder(this@UserDynamicPublishActivity).let {
                    it.dismissOnTouchOutside(false)
                    it.asCustom(this)
                }
            }
        }
        timePicker?.show()
    }

    private fun showSelectPopup() {
        // The popup is built once. Index 0 picks image mode and index 1 picks video mode, then the
        // album opens.
        if (commonSelectPopup == null) {
            commonSelectPopup = CommonSelectPopup(
                this,
                R.mipmap.icon_photo,
                R.mipmap.icon_video,
                R.string.image_w,
                R.string.video2,
                R.string.cancel_b
            )
            commonSelectPopup!!.setListener(object : CommonSelectPopup.OnOptionSelectListener {
                override fun onOptionSelected(index: Int) {
                    when (index) {
                        0 -> isImageMode = true
                        1 -> isImageMode = false
                    }
                    openMediaPicker()
                }
            })
            XPopup.Builder(this).let {
                it.dismissOnBackPressed(true)
                it.dismissOnTouchOutside(false)
                it.asCustom(commonSelectPopup)
            }
        }
        commonSelectPopup?.show()
    }

    fun openMediaPicker() {
        // Both modes start the album with request code 100, which onActivityResult matches. Image
        // mode allows up to 9 picks, and video mode allows 1 pick filtered to video files.
        if (isImageMode) {
            val mPicker: AlbumBuilder =
                EasyPhotos.createAlbum(AppManager.getInstance().currentActivity(), true, CommonData)
            mPicker.setCount(9)
            mPicker.setFileProviderAuthority("com.rensanix.ringme.FileProvider")
            mPicker.start(100)
        } else {
            val mPicker: AlbumBuilder =
                EasyPhotos.createAlbum(AppManager.getInstance().currentActivity(), true, CommonData)
            mPicker.setCount(1)
            mPicker.setFileProviderAuthority("com.rensanix.ringme.FileProvider")
            mPicker.filter("video")
            mPicker.start(100)

        }
    }

    /**
     * Called through the base class. It posts a CardSelectedEvent with card id 0 and the chosen
     * time in seconds, or 0 if none is set, and then closes the screen.
     */
    override fun onComplete() {
        super.onComplete()
        EventBus.getDefault().post(CardSelectedEvent(0,viewModel.editParamsLiveData.value?.time?:0L))
        finish()
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each picked Photo becomes a MediaItem with type 1 for video and 0 otherwise. The whole
        // batch goes to the UploadManager, whose callback then updates the list or the video
        // preview.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val temp = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult") ?: arrayListOf()
            val imgVideoMediaList: ArrayList<MediaItem> = arrayListOf()
            for (method in temp) {
                imgVideoMediaList.add(MediaItem(if (method.isVideo) 1 else 0, method.path, method.type))
            }
            getUploadManager().addMedia(imgVideoMediaList)
        }
        if (requestCode == REQUEST_SELECT_CARD && resultCode == RESULT_OK) {
            cardTitle = data?.getStringExtra("key_idol_card_title") ?: ""
            cardId = data?.getIntExtra("key_idol_card_id", 0) ?: 0
            cardDate = data?.getStringExtra("key_card_time") ?: ""
            // The card view is shown only when both an id and a title came back. Otherwise the
            // fields keep the returned values but the empty slot stays visible.
            if (cardId!=0&& !cardTitle.isNullOrEmpty()){
                binding.ivSelCardLayout.visibility=View.GONE
                binding.clSelCardLayout.visibility=View.VISIBLE
                binding.tvCardDate.setText(cardDate)
                binding.tvCardName.setText(cardTitle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before initViews because it uses cardTime to set the first time
        // value.
        idolId = intent.getIntExtra("key_idol_id", 0)
        cardTime=intent.getIntExtra("key_card_time", 0)
        initViews()
        viewModel.resetPublishRepo(idolId)
    }

    /**
     * 删除图片的全局监听
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(mTextEvent: TextEvent) {
        // The event text is the id of the item to delete. A list of 9 entries without a
        // placeholder gets one added first, so the add slot comes back after the removal: 9 images
        // become 8 plus the placeholder.
        if (!mTextEvent.text.isNullOrEmpty()) {
            if (viewModel.uploadEvents.size==maxMediaCount-1){
                viewModel.uploadEvents.find {
                    it.id==""
                }.let {
                    if (it==null){
                        viewModel.uploadEvents.add(UploadEventInfo("", "", true))
                    }
                }
            }
            val itemsToRemove = viewModel.uploadEvents.filter { it.id == mTextEvent.text }
            if (itemsToRemove.isNotEmpty()) {
                for (itemToRemove in itemsToRemove) {
                    viewModel.uploadEvents.remove(itemToRemove)
                }
            }
            // A single remaining entry is taken as the placeholder alone, so it is dropped and the
            // empty upload button shows again. Example: 1 image plus the placeholder, and deleting
            // the image leaves 1 entry, which empties the list.
            if (viewModel.uploadEvents.size==1){
                viewModel.uploadEvents.removeFirst()
                binding.nineImg.visibility = View.GONE
                binding.ivUploadMedia.visibility = View.VISIBLE
                binding.clUploadVideo.visibility = View.GONE
            }
            viewDataBinding.nineImg.setMediaList(isImageMode, viewModel.uploadEvents)
        }
    }

    override fun onFailure(error: String) {
       showFailDialog(error)
    }

    /**
     * The map holds idolId, title, time, cardId, type and materials. A time must be set on the
     * edit params, because the !! throws otherwise.
     */
    private fun buildPublishParams(): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["idolId"] = idolId
        params["title"] =viewModel.editParamsLiveData.value?.title.toString()
        params["time"] = viewModel.editParamsLiveData.value?.time!!
        params["cardId"] = cardId

        // 添加媒体类型和素材列表
        val materials = mutableListOf<String>()
        // Type 1 sends the image URLs, skipping the placeholder because its URL is empty. Type 2
        // sends the single video URL, only when it is not empty (the video was not deleted).
        if (isImageMode) {
            // 图片类型
            params["type"] = 1
            for (item in viewModel.uploadEvents) {
                if (!item.url.isNullOrEmpty()) {
                    materials.add(item.url)
                }
            }
        } else {
            // 视频类型
            params["type"] = 2
            if (videoUrl.isNotEmpty()) {
                materials.add(videoUrl)
            }
        }
        params["materials"] = materials

        return params
    }

    /**
     * Returns the lazily created uploader, which is built on the first call.
     */
    fun getUploadManager(): UploadManager = uploadHelper

}
