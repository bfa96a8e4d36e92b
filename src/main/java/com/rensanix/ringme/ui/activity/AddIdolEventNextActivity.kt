/*
 * Second step of adding or updating an event: the user picks images or a video, each pick is
 * uploaded, and the resulting URLs plus a source text are submitted. A nonzero card id creates a
 * new event; otherwise a nonzero event id adds the materials to an existing one. uploadList is the
 * shared state: it holds uploaded items in order and, while room remains, a trailing placeholder
 * entry with an empty id that acts as the add slot in the nineImg grid. Picks arrive in
 * onActivityResult and go to the lazily built uploader, which calls back onUploadSuccess to insert
 * each item before the placeholder. Removals arrive as TextEvent posts handled by
 * onEventMainThread, and every change to the list ends with setMediaList so the grid redraws.
 */
package com.rensanix.ringme.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityAddIdolEventNextLayoutBinding
import unnamed.AddIdolEventViewModel
import com.blankj.utilcode.util.TimeUtils
import unnamed.MediaItem
import unnamed.NavIcon
import unnamed.TextEvent
import unnamed.ToastUtils
import unnamed.UploadManager
import java.util.UUID

//添加明星- 动态 - 上传图片/视频

@Route(path = "/idol/event/add/next")
class AddIdolEventNextActivity : MvvmBaseActivity<ActivityAddIdolEventNextLayoutBinding, AddIdolEventViewModel>() {

    /**
     * Only used when cardId is 0, in which case submit sends the update parameters keyed by this
     * id.
     */
    private var eventId = 0//动态ID，通过该 id 更新动态信息
    private var idolId = 0//明星id
    /**
     * A nonzero value selects the create path in submit and also makes onCreate read the type and
     * description extras.
     */
    private var cardId = 0//命盘ID，通过该id创建动态
    private var eventTime = 0L//动态日期时间戳
    private var eventType = 0//动态分类
    private var title = ""//动态标题
    private var desc = "" //动态描述
    /**
     * Also decides the title label, the type value 1 or 2 sent in both parameter maps, and the
     * mode passed to the grid.
     */
    private var imageMode = true//图片模式 true 以图片模式打开，false 以短视频模式打开
    private var mediaLabel = ""

    /**
     * Invariant: uploaded items come first and the placeholder with id "" stays last, or is absent
     * once the list is full.
     */
    val uploadList: MutableList<UploadEventInfo> = mutableListOf()
    /**
     * This count includes the placeholder, so reaching 10 drops the placeholder and leaves at most
     * 9 uploaded items.
     */
    private var maxCount = 10
    val uploader: UploadManager by lazy {//上传
        UploadManager(this, object : UploadManager.UploadCallback {
            override fun onStart() {
            }

            override fun onProgress() {
            }

            override fun onUploadSuccess(url:String,hash:String) {
                // Compares the new hash against every entry, so the same file uploaded twice is
                // rejected with a toast instead of being added.
                var flag=false
                uploadList.forEach {
                    if(it.hash==hash){
                        flag=true
                    }
                }
                if(flag){
                    ToastUtils.show("请勿上传重复素材！")
                }else{
                    // With no add slot left the list is full, so the item is not added.
                    if (uploadList.none { it.id == "" }) {
                        return
                    }
                    // Inserting at size - 1 keeps the placeholder last, e.g. [A, slot] becomes [A,
                    // B, slot].
                    uploadList.add(uploadList.size - 1, UploadEventInfo(UUID.randomUUID().toString(),url,false,hash))
                    // Example: 8 items plus the slot is 9 entries; one more insert makes 10, so
                    // the slot is removed, and later uploads stop at the check above.
                    if (uploadList.size == maxCount) {
                        uploadList.removeLast()
                    }
                    viewDataBinding.nineImg.setMediaList(imageMode,uploadList)
                }
            }

            override fun onUploadFailed() {
                ToastUtils.show("上传失败，请重试！")
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_add_idol_event_next_layout
    override fun getBindingVariable(): Int = 13

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras default to 0, which submit treats as "no id".
        eventId = intent.getIntExtra("key_idol_event_id", 0)
        cardId =  intent.getIntExtra("key_idol_card_id", 0)
        idolId = intent.getIntExtra("key_idol_id", 0)
        // Type and description are only read for the create path, because only
        // buildEventCreateParams sends them; the description extra must then be present or the !!
        // throws.
        if(cardId!=0){
            eventType =  intent.getIntExtra("key_idol_event_type", 0)
            desc =  intent.getStringExtra("key_idol_event_desc")!!
        }
        // Required in both modes: it is shown next to the time and sent when creating.
        title = intent.getStringExtra("key_idol_event_title")!!
        eventTime = intent.getLongExtra("key_idol_event_time", 0)
        imageMode = intent.getBooleanExtra("key_media_type", true)
        mediaLabel = if (imageMode) "上传图片" else "上传视频"
        viewModel.init(idolId)
        initViews()
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        // The menu icon on the title bar triggers submit.
        initTitleBar(mediaLabel, NavIcon.BACK, R.mipmap.ic_menu_submit) {
            submit()
        }
        // Both callers pass the time in seconds.
        viewDataBinding.tvEventTimeName.text = TimeUtils.millis2String(eventTime*1000,"HH:mm") + " " + title
        // Caps the source text at 15 characters, with a live "n/15" counter.
        viewDataBinding.etSourceType.addTextChangedListener(object :TextWatcher{
            private var temp: CharSequence? = null
            private var editStart = 0
            private var editEnd = 0
            override fun afterTextChanged(s: Editable) {
                editStart = viewDataBinding.etSourceType.selectionStart
                editEnd = viewDataBinding.etSourceType.selectionEnd
                viewDataBinding.tvInputNumAlert.text = temp?.length.toString() + "/15"
                if ((temp?.length ?: 0) > 15) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    // Removes the character before the cursor through the selection end. setText
                    // then runs this watcher again with the shorter text, and the cursor is put
                    // back at editStart.
                    s.delete(editStart - 1, editEnd)
                    val tempSelection = editStart
                    viewDataBinding.etSourceType.setText(s)
                    viewDataBinding.etSourceType.setSelection(tempSelection)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The counter and the limit check in afterTextChanged read this saved sequence.
                temp = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        viewDataBinding.nineImg.setNestedScrollingEnabled(false)
        // The placeholder's empty id is what the upload and removal code look for, and its empty
        // URL is dropped when the parameters are built.
        uploadList.add( UploadEventInfo("","",true))
        viewDataBinding.nineImg.setMediaList(imageMode,uploadList)
    }

    override fun createViewModel(): AddIdolEventViewModel {
        return ViewModelProvider(this).get(AddIdolEventViewModel::class.java)
    }

    override fun onComplete() {
        super.onComplete()
        // This activity's own TextEvent handler ignores empty text, so this post does not touch
        // uploadList.
        EventBus.getDefault().post(TextEvent(""))
        finish()
    }

    override fun loadData() {
        viewModel.refresh()
    }
    private fun submit() {
        // More than one entry means at least one upload beside the placeholder; a full list of 9
        // with no placeholder also passes. If both ids are 0, nothing is sent.
        if (uploadList.size > 1) {
            if (cardId!=0){
                //创建动态
                viewModel.publishIdolEvent(buildEventCreateParams())
            }else if (eventId != 0) {
                //更新动态
                viewModel.uploadIdolEventMaterials(buildEventUpdateParams())
            }
        } else {
            ToastUtils.show("请先上传素材！")
        }
    }

    /**
     * 上传动态素材 表单参数
     */
    private fun buildEventUpdateParams(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["ieId"] = eventId
        if (imageMode) {
            map["type"] = 1//动态类型。1--图片，2--视频
        } else {
            map["type"] = 2
        }
        // Dropping empty URLs removes the placeholder while keeping the upload order.
        map["urls"] = uploadList.filter {
            !it.url.isNullOrEmpty()
        }.map {
            it.url
        }
        map["source"] = viewDataBinding.etSourceType.text.toString()
        return map
    }

    /**
     * 创建动态表单参数
     */
    private fun buildEventCreateParams(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["icId"] = cardId
        map["title"] = title
        map["desc"] = desc
        // Sent unchanged, in seconds, as the display code above treats it.
        map["eventTime"] = eventTime
        map["category"] = eventType
        if (imageMode){
            map["type"] = 1//动态类型。1--图片，2--视频
        }else{
            map["type"] = 2
        }
        map["urls"] = uploadList.filter {
            !it.url.isNullOrEmpty()
        }.map {
            it.url
        }
        map["source"] = viewDataBinding.etSourceType.text.toString()
        return map
    }

    //添加多媒体资源点击回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results for request 100 are handled; null data yields an empty list, which
        // is still handed to addMedia.
        if (requestCode==100&&resultCode == Activity.RESULT_OK){
            val resultPhotos: ArrayList<Photo> = data?.getParcelableArrayListExtra("keyOfEasyPhotosResult")?: arrayListOf()
            val uploadMediaList: ArrayList<MediaItem> = arrayListOf()
            for (resultPhoto in resultPhotos){
                // Media kind is 1 for a video and 0 for anything else, followed by the file path
                // and the photo's type.
                uploadMediaList.add(MediaItem(if (resultPhoto.isVideo) 1 else 0, resultPhoto.path, resultPhoto.type))
            }
            // The first access here is what constructs the uploader.
            uploader.addMedia(uploadMediaList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TextEvent) {
        // The event text is the id of the grid item to remove.
        val id = event.text
        if (!id.isNullOrEmpty()) {
            // A full list has no add slot, so one is appended before removing. Example: 9 items,
            // remove C → 10 entries → 9 (8 items plus slot).
            if(uploadList.size == 9){
                var flag = true
                uploadList.forEach{
                    if(it.id==""){
                        flag = false//存在占位图
                    }
                }
                if(flag){
                    uploadList.add( UploadEventInfo("","",true))
                }
            }
            // Matches are collected first and removed afterwards, so the list is not changed while
            // it is being iterated.
            val filter =  uploadList.filter {
                it.id == id
            }
            filter.forEach {
                uploadList.remove( it )
            }
            viewDataBinding.nineImg.setMediaList(imageMode,uploadList)
        }
    }
}
