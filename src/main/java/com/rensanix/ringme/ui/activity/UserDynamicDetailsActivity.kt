/*
 * Shows one dynamic entry's details. onCreate reads the topic, idol and dynamic ids from the
 * intent and hands the topic id to the view model, and loadData asks the view model for the
 * detail. observeData rebuilds the media area and tag list on every emission of dynamicDetailLive.
 * Media type 1 fills the nine-image grid, while type 2 hides the grid and shows the first URL as a
 * video cover that opens the video play list. The action button passes dynamicId to the view
 * model, and onComplete broadcasts that id over EventBus before closing.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppUpdateHelper
import unnamed.CardSelectedEvent
import unnamed.ActivityUserDynamicDetailsLayoutBinding
import unnamed.DynamicDetailsViewModel
import unnamed.DynamicTagAdapter
import org.greenrobot.eventbus.EventBus
import unnamed.NavIcon
import unnamed.NavigationRoutes
import androidx.lifecycle.ViewModelProvider

/**
 * 动态详情
 */
@Route(path = "/mine/dynamic_details")
class UserDynamicDetailsActivity : MvvmBaseActivity<ActivityUserDynamicDetailsLayoutBinding, DynamicDetailsViewModel>() {

    /**
     * Each of these ids is read from the intent in onCreate and stays 0 when its extra is absent.
     */
    private var topicId: Int = 0
    /**
     * Only used as the second argument to openEventList when the label tag is tapped.
     */
    private var idolId = 0
    /**
     * Passed to handleAction on button taps and posted in CardSelectedEvent when the screen
     * completes.
     */
    private var dynamicId = 0

    override fun observeData() {
        super.observeData()
        viewModel.dynamicDetailLive.observe(this) {

        // The observer's own argument is ignored; every step re-reads dynamicDetailLive.value, so
        // a null detail skips both media branches. Any other mediaType leaves the media views as
        // the layout defines them.
        if (viewModel.dynamicDetailLive.value?.mediaType == 1) {
            viewDataBinding.nineImg.isNestedScrollingEnabled = false
            val uploadMediaList = ArrayList<UploadEventInfo>()
            viewModel.dynamicDetailLive.value?.mediaUrls?.forEach {
                uploadMediaList.add(UploadEventInfo("", it, true))
            }
            viewDataBinding.nineImg.setMediaList(true, uploadMediaList)
        } else if (viewModel.dynamicDetailLive.value?.mediaType == 2) {
            viewModel.dynamicDetailLive
                .value?.mediaUrls?.also {
                    // An empty URL list changes neither view's visibility and loads no cover.
                    if (it.isNotEmpty()) {
                        viewDataBinding.nineImg.visibility = View.GONE
                        viewDataBinding.clVideo.visibility = View.VISIBLE
                        // Only the first URL is drawn as the cover, but the clVideo click handler
                        // passes the whole list to the player, starting at index 0.
                        Glide.with(this).load(it[0]).dontAnimate().into(viewDataBinding.ivVideo)
                    }
                }
        }

        val tags = ArrayList<String>()

        // An eventTime of 0 means no date tag. Otherwise the millisecond value is formatted with
        // the pattern yyyy/MM/dd and wrapped as "# 事件时间 <date> #".
        if (viewModel.dynamicDetailLive.value?.eventTime.toString() != "0") {
            tags.add("# 事件时间 ${TimeUtils.millis2String(viewModel.dynamicDetailLive.value!!.eventTime, "yyyy/MM/dd")} #")
        }
        // The label tag is added only for a non-null, non-empty label, so the list holds zero, one
        // or two tags, with the date tag first when present.
        if (viewModel.dynamicDetailLive.value?.label?.isNotEmpty() == true) {
            tags.add("# ${viewModel.dynamicDetailLive.value?.label} #")
        }

        // 标签列表
        val dynamicTagAdapter = DynamicTagAdapter(this, tags) {
            // Taps act only when both tags exist, and then only on the label tag, which is the one
            // without 事件时间. With a single tag, taps do nothing even if that tag is the label.
            if (tags.size == 2) {
                if (viewModel.dynamicDetailLive.value?.event?.id == 0) {
                    // 事件ID为0不跳转
                    return@DynamicTagAdapter
                }
                if (!it.contains("事件时间")) {
                    // A null event gives null, which differs from 0, so the guard above lets it
                    // through and the ?: below sends 0 as the event id.
                    NavigationRoutes.navigator.openEventList(
                        viewModel.dynamicDetailLive.value?.event?.id ?: 0,
                        idolId
                    )
                }
            }
        }
        dynamicTagAdapter.setTagTextSize(AppUpdateHelper.pixelDimen(R.dimen.font_size_13))
        dynamicTagAdapter.setTagTextColor(R.color.light_theme)
        dynamicTagAdapter.setTagPadding(
            AppUpdateHelper.pixelDimen(R.dimen.dp_10),
            AppUpdateHelper.pixelDimen(R.dimen.dp_02),
            AppUpdateHelper.pixelDimen(R.dimen.dp_10),
            AppUpdateHelper.pixelDimen(R.dimen.dp_02)
        )
        dynamicTagAdapter.setTagMargin(
            AppUpdateHelper.pixelDimen(R.dimen.dp_10),
            AppUpdateHelper.pixelDimen(R.dimen.dp_09)
        )
        dynamicTagAdapter.setTagBackground(R.drawable.shape_w16_stroke_theme_bg)
        // A new adapter is built and swapped in on every emission, so the tag list always matches
        // the latest detail.
        viewDataBinding.rvTags.adapter = dynamicTagAdapter
        }
    }

    override fun loadData() {
        viewModel.requestDynamicDetail()
    }

    override fun onComplete() {
        super.onComplete()
        // 发送消息到前面页面
        EventBus.getDefault().post(CardSelectedEvent(dynamicId))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ids must be read before initTopic, which takes topicId straight from this field.
        topicId = intent.getIntExtra("key_topic_id", 0)
        idolId = intent.getIntExtra("key_idol_id", 0)
        dynamicId = intent.getIntExtra("key_dynamic_id", 0)
        viewModel.initTopic(topicId)
        initViews()
    }

    override fun createViewModel(): DynamicDetailsViewModel {
        // Scoped to this activity, so the same view model survives configuration changes.
        return ViewModelProvider(this).get(DynamicDetailsViewModel::class.java)
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.theme_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.theme_bg)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("动态详情", NavIcon.BACK)

        viewDataBinding.btnAction.setOnClickListener {
            viewModel.handleAction(dynamicId)
        }
        viewDataBinding.clVideo.setOnClickListener {
            // Opens the player at index 0 with all media URLs of the current detail.
            NavigationRoutes.navigator.openVideoPlayList(
                viewModel.dynamicDetailLive.value?.mediaUrls as ArrayList<String> /* = java.util.ArrayList<kotlin.String> */,
                0
            )
        }
    }

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_dynamic_details_layout
    }
}
