/*
 * Collects details for a batch of already-uploaded gallery media and sends them through one of
 * three view-model calls. onCreate reads ids, the media type, the uploaded list and optional event
 * fields from the intent, then initViews sets up the grid, the counts and the click handlers. Text
 * fields are edited on another screen and written back in onActivityResult, while tags and the
 * category come from reusable popups. submitEvent picks the call and its build*Params map, and
 * onComplete ends the screen with a toast or a success popup, posting a TextEvent.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.lxj.xpopupext.bean.JsonBean
import com.lxj.xpopupext.listener.CommonPickerListener
import com.lxj.xpopupext.popup.CommonPickerPopup
import com.lxj.xpopup.XPopup
import com.blankj.utilcode.util.TimeUtils
import org.greenrobot.eventbus.EventBus
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.rensanix.ringme.bean.gallery.AddTagInfo
import com.rensanix.ringme.bean.gallery.TagInfo
import com.rensanix.ringme.bean.gallery.UploadInfo
import com.rensanix.ringme.ui.widget.dialog.AddTagPopup
import com.rensanix.ringme.ui.widget.dialog.CirclePopup
import com.rensanix.ringme.ui.widget.view.TagCloudLinkView
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppVersionHolder
import unnamed.ActivityGalleryUploadNextLayoutBinding
import unnamed.GalleryUploadViewModel
import unnamed.NavIcon
import unnamed.NavigationRoutes
import unnamed.TextEvent
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/gallery/upload/next")
class GalleryUploadNextActivity : MvvmBaseActivity<ActivityGalleryUploadNextLayoutBinding, GalleryUploadViewModel>() {

    /**
     * Ids read from the intent in onCreate, where 0 means the extra was absent; a nonzero
     * idolEventId sends submission to uploadIdolEventMaterials.
     */
    private var idolId = 0
    private var idolCardId = 0
    private var idolEventId = 0
    /**
     * Total count of items handed over; initViews shows it minus uploadEvents.size as the number
     * that did not pass.
     */
    private var uploadListNum = 0
    /**
     * true maps to "type" 1 and false to "type" 2 in every params map.
     */
    private var mediaType = true
    /**
     * Filled once in onCreate and then read by the media grid, the counts and all three param
     * builders.
     */
    val uploadEvents: MutableList<UploadEventInfo> = mutableListOf()
    /**
     * Kept at two entries or fewer: the add button hides when the list reaches two and reappears
     * when a delete leaves fewer than two.
     */
    private var tags = mutableListOf<AddTagInfo>()
    /**
     * A non-empty eventDesc selects the publish path and hides the source rows; a non-empty
     * eventTitle selects the event branch in onComplete.
     */
    private var eventTitle = ""
    private var eventType = 0
    private var eventDesc = ""
    /**
     * Treated as seconds: it is multiplied by 1000 for display and sent unchanged in
     * buildCreateEventParams.
     */
    private var eventTime = 0L
    /**
     * Set only by the category picker and sent only by buildEventParams; it stays 0 if nothing is
     * picked.
     */
    private var selectedEventType = 0

    override fun getLayoutId(): Int = R.layout.activity_gallery_upload_next_layout

    override fun getBindingVariable(): Int = 13

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    override fun createViewModel(): GalleryUploadViewModel {
        return ViewModelProvider(this).get(GalleryUploadViewModel::class.java)
    }

    // 保存当前的弹窗实例，防止重复创建
    private var eventTypePopup: CommonPickerPopup? = null
    private var tagPopup: AddTagPopup? = null

    /**
     * Called from onCreate after the intent extras are read, because the counts and the hidden
     * rows depend on them.
     */
    fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_E5E5E5)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_E5E5E5)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar(resources.getString(R.string.gallery_upload_record), NavIcon.BACK)
        binding.nineImg.isNestedScrollingEnabled = false
        viewDataBinding.nineImg.setGridLayoutSpanCount(4)
        binding.nineImg.setMediaList(mediaType, uploadEvents)

        // Example: uploadListNum 5 with 3 uploadEvents shows 3 passed and 2 not passed.
        binding.tvUploadNum.text = "已通过" + uploadEvents.size + "个"
        binding.tvUploadNumNot.text = "未通过" + (uploadListNum - uploadEvents.size) + "个"
        // The three fields share one editor screen, told apart by request code 1000/1001/1002 and
        // mode 0/1/2, and seeded with the current trimmed text.
        binding.tvInputTitle.setOnClickListener {
            NavigationRoutes.navigator.openUploadTitle(
                this,
                1000,
                0,
                binding.tvInputTitle.text.toString().trim()
            )
        }
        binding.tvInputDesc.setOnClickListener {
            NavigationRoutes.navigator.openUploadTitle(
                this,
                1001,
                1,
                binding.tvInputDesc.text.toString().trim()
            )
        }
        binding.tvInputSourceFrom.setOnClickListener {
            NavigationRoutes.navigator.openUploadTitle(
                this,
                1002,
                2,
                binding.tvInputSourceFrom.text.toString().trim()
            )
        }
        binding.tvSelectEventType.setOnClickListener {
            showEventTypePicker()
        }
        binding.tvAddTag.setOnClickListener {
            showAddTagPopup()
        }
        // Title and upload checks apply only on the plain source path; event paths skip the title
        // because its row is hidden, though submitEvent still rejects an empty upload list.
        binding.tvSubmit.setOnClickListener {
            if (eventDesc.isEmpty() && idolEventId == 0) {
                if (uploadEvents.size == 0) {
                    ToastUtils.show("请先上传素材！")
                } else {
                    val title = binding.tvInputTitle.text.toString().trim()
                    if (title.isEmpty()) {
                        ToastUtils.show("请输入标题！")
                    } else {
                        submitEvent()
                    }
                }
            } else {
                submitEvent()
            }
        }
        // Removes every tag with matching text rather than by position. Example: deleting one of
        // two tags leaves one, so the add button shows again.
        binding.tagCloud.setOnTagDeleteListener(object : TagCloudLinkView.OnTagDeleteListener {
            override fun onTagDelete(tag: AddTagInfo, position: Int) {
                val iterator = tags.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().text == tag.text) {
                        iterator.remove()
                    }
                }
                if (tags.size < 2) {
                    binding.tvAddTag.visibility = View.VISIBLE
                }
            }
        })

        // In event modes the title, description and category rows are hidden, since those values
        // come from the intent.
        if (eventDesc.isNotEmpty() || idolEventId != 0) {
            binding.clSourceTitle.visibility = View.GONE
            binding.clSourceDesc.visibility = View.GONE
            binding.clSourceType.visibility = View.GONE
        }
    }

    /**
     * The popup and its listener are built on the first call and reused afterwards; it uses
     * autoDismiss(false), unlike the success popup.
     */
    private fun showAddTagPopup() {
        if (tagPopup == null) {
            tagPopup = AddTagPopup(this)
            tagPopup?.setListener(object : AddTagPopup.OnTagSubmitListener {
                override fun onSubmit(tagStr: String) {
                    // Both branches add the tag, and non-empty lists also reject text already
                    // present with a toast. Example: adding "a" then "b" reaches two and hides the
                    // add button.
                    if (tags.size == 0) {
                        val info = AddTagInfo(10, tagStr)
                        tags.add(info)
                        binding.tagCloud.addTag(info)
                        binding.tagCloud.refresh()
                    } else {
                        if (tags.none { it.text == tagStr }) {
                            val info = AddTagInfo(10, tagStr)
                            tags.add(info)
                            binding.tagCloud.addTag(info)
                            binding.tagCloud.refresh()
                        } else {
                            ToastUtils.show("已存在重复标签！")
                        }
                    }
                    if (tags.size == 2) {
                        binding.tvAddTag.visibility = View.GONE
                    }
                }
            })
            XPopup.Builder(this)
                .dismissOnTouchOutside(true).dismissOnBackPressed(true)
                .autoDismiss(false)
                .asCustom(tagPopup!!)
        }
        tagPopup?.show()
    }

    /**
     * Confirming the popup posts TextEvent("") and finishes, the same ending as the direct paths
     * in onComplete.
     */
    fun showSubmitSuccessPopup() {
        val circlePopup = CirclePopup(this, "提交成功", "您所发布的事件信息已提交审核，通过后有站内信通知，请关注~", "知道了")
        circlePopup.setListener(object : CirclePopup.OnCircleDoneListener {
            override fun onDone() {
                EventBus.getDefault().post(TextEvent(""))
                finish()
            }
        })
        XPopup.Builder(this)
            .dismissOnTouchOutside(true).dismissOnBackPressed(true)
            .autoDismiss(true)
            .asCustom(circlePopup)
        circlePopup.show()
    }

    /**
     * Built once from options, so categories are read from AppVersionHolder.items only at first
     * open; a pick shows the name and stores the id.
     */
    private fun showEventTypePicker() {
        if (eventTypePopup == null) {
            val popupBuilder = XPopup.Builder(this)

            val popup = CommonPickerPopup(this, options)
            popupBuilder.asCustom(popup)
            eventTypePopup = popup

            eventTypePopup?.setCommonPickerListener(object : CommonPickerListener {
                override fun onItemSelected(index: Int, option: JsonBean) {
                    binding.tvSelectEventType.text = option.name
                    selectedEventType = option.id
                }
            })
        }
        eventTypePopup?.show()
    }

    /**
     * eventDesc is checked before idolEventId, so when both are set the publish call wins.
     */
    private fun submitEvent() {
        if (uploadEvents.size != 0) {
            if (eventDesc.isNotEmpty()) {
                viewModel.publishIdolEvent(buildCreateEventParams())
            } else if (idolEventId != 0) {
                viewModel.uploadIdolEventMaterials(buildEventIdParams())
            } else {
                viewModel.uploadSourceList(buildEventParams())
            }
        } else {
            ToastUtils.show("请先上传素材！")
        }
    }

    /**
     * A non-empty eventTitle means an event flow. roleHost false shows the review popup, while
     * true or a null value or view model toasts and finishes right away.
     */
    override fun onComplete() {
        super.onComplete()
        if (eventTitle.isNotEmpty()) {
            if (viewModel?.roleHost?.value == false) {
                showSubmitSuccessPopup()
            } else {
                ToastUtils.show("发布成功！")
                EventBus.getDefault().post(TextEvent(""))
                finish()
            }
        } else {
            ToastUtils.show("上传成功！")
            EventBus.getDefault().post(TextEvent(""))
            finish()
        }
    }

    /**
     * Loading is handed entirely to viewModel.refresh.
     */
    override fun loadData() {
        viewModel.refresh()
    }

    /**
     * Empty or null urls and hashes are skipped independently. Example: three uploads with one
     * empty hash give three urls and two hashes.
     */
    fun buildEventParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["idolId"] = idolId
        val urls = mutableListOf<String>()
        for (uploadEventInfo in uploadEvents) {
            uploadEventInfo.url?.let {
                if (it.isNotEmpty()) {
                    urls.add(it)
                }
            }
        }
        val eventHashs = mutableListOf<String>()
        for (material in uploadEvents) {
            val hash = material.hash
            if (!hash.isNullOrEmpty()) {
                eventHashs.add(material.hash)
            }
        }
        params["urls"] = urls
        params["hashes"] = eventHashs
        if (mediaType) {
            params["type"] = 1
        } else {
            params["type"] = 2
        }
        val tagInfos = mutableListOf<TagInfo>()
        for (addTagInfo in tags) {
            tagInfos.add(TagInfo(addTagInfo.text))
        }
        // Tags are sent as TagInfo built from each tag's text alone.
        params["tags"] = tagInfos
        params["title"] = binding.tvInputTitle.text.toString().trim()
        params["desc"] = binding.tvInputDesc.text.toString().trim()
        params["source"] = binding.tvInputSourceFrom.text.toString().trim()
        params["category"] = selectedEventType
        return params
    }

    /**
     * Targets an existing event by ieId and sends no title, description or category; unlike
     * buildEventParams, hashes are not filtered, so each upload adds one entry, possibly "" from
     * onCreate.
     */
    fun buildEventIdParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["ieId"] = idolEventId
        if (mediaType) {
            params["type"] = 1
        } else {
            params["type"] = 2
        }
        val urls = mutableListOf<String>()
        for (uploadEventInfo in uploadEvents) {
            uploadEventInfo.url?.let {
                if (it.isNotEmpty()) {
                    urls.add(it)
                }
            }
        }
        val eventHashs = mutableListOf<String>()
        for (material in uploadEvents) {
            eventHashs.add(material.hash)
        }
        params["urls"] = urls
        params["hashes"] = eventHashs
        val tagInfos = mutableListOf<TagInfo>()
        for (addTagInfo in tags) {
            tagInfos.add(TagInfo(addTagInfo.text))
        }
        params["tags"] = tagInfos
        val sourceFrom = binding.tvInputSourceFrom.text
        params["source"] = sourceFrom.toString().trim()
        return params
    }

    /**
     * Event fields come straight from the intent: eventTime in the seconds it arrived in, and
     * eventType as the category, not the picker value.
     */
    fun buildCreateEventParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["idolId"] = idolId
        params["icId"] = idolCardId
        params["title"] = eventTitle
        params["desc"] = eventDesc
        params["eventTime"] = eventTime
        params["category"] = eventType

        if (mediaType) {
            params["type"] = 1
        } else {
            params["type"] = 2
        }
        val urls = mutableListOf<String>()
        for (uploadEventInfo in uploadEvents) {
            uploadEventInfo.url?.let {
                if (it.isNotEmpty()) {
                    urls.add(it)
                }
            }
        }
        val eventHashs = mutableListOf<String>()
        for (material in uploadEvents) {
            eventHashs.add(material.hash)
        }
        params["urls"] = urls
        params["hashes"] = eventHashs
        val tagInfos = mutableListOf<TagInfo>()
        for (addTagInfo in tags) {
            tagInfos.add(TagInfo(addTagInfo.text))
        }
        params["tags"] = tagInfos
        val sourceFrom = binding.tvInputSourceFrom.text
        params["source"] = sourceFrom.toString().trim()
        return params
    }

    /**
     * Rebuilt on every access from AppVersionHolder.items, mapping categoryId and categoryName
     * into JsonBean; empty items give an empty picker.
     */
    val options: ArrayList<JsonBean>
        get() {
            val list = ArrayList<JsonBean>()
            val eventCategory = AppVersionHolder.items
            for (data in eventCategory) {
                data.categoryId
                list.add(JsonBean(data.categoryId, data.categoryName))
            }
            return list
        }

    /**
     * All three request codes read the same extra key; a result other than RESULT_OK leaves the
     * field unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                if (resultCode == RESULT_OK) {
                    binding.tvInputTitle.text = data?.getStringExtra("key_idol_card_title")
                }
            }
            1001 -> {
                if (resultCode == RESULT_OK) {
                    binding.tvInputDesc.text = data?.getStringExtra("key_idol_card_title")
                }
            }
            1002 -> {
                if (resultCode == RESULT_OK) {
                    binding.tvInputSourceFrom.text = data?.getStringExtra("key_idol_card_title")
                }
            }
        }
    }

    /**
     * Extras must be read before initViews, which builds the grid and counts from them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = intent.getIntExtra("key_idol_id", 0)
        idolCardId = intent.getIntExtra("key_idol_card_id", 0)
        idolEventId = intent.getIntExtra("key_idol_event_id", 0)
        uploadListNum = intent.getIntExtra("key_upload_list_num", 0)
        mediaType = intent.getBooleanExtra("key_media_type", true)

        // Null url or hash values from UploadInfo become "" here, so the builders' emptiness
        // checks decide what is sent.
        intent.extras?.getParcelableArrayList<UploadInfo>("key_gallery_upload_list")?.forEach {
            uploadEvents.add(UploadEventInfo("", it.url ?: "", false, it.hash ?: "", true))
        }
        eventTitle = intent.getStringExtra("key_idol_event_title") ?: ""

        eventType = intent.getIntExtra("key_idol_event_type", 0)
        eventDesc = intent.getStringExtra("key_idol_event_desc") ?: ""
        eventTime = intent.getLongExtra("key_idol_event_time", 0)
        // The header shows the event title and time in event modes; example: eventTime 90 becomes
        // 90000 ms before formatting as HH:mm.
        if (eventDesc.isNotEmpty() || idolEventId != 0) {
            binding.clEventTitleTime.visibility = View.VISIBLE
            viewDataBinding.tvEventTime.text = TimeUtils.millis2String(eventTime.times(1000), "HH:mm")
            binding.tvEventTitle.text = eventTitle
        }

        initViews()
        // Runs after initViews, passing the idolId read above.
        viewModel.initWithType(idolId)
    }
}
