/*
 * Lets the user fill in a card for the idol whose id comes in the launching intent, then publish
 * it through the view model. A picked image goes from EasyPhotos, through onActivityResult, into
 * an UploadManager. When the upload succeeds, the URL is written into the view model's cardInfo
 * and the image is shown as the cover. The title, time and lock switch also write into cardInfo,
 * so they only take effect once loadIdolInfo has filled that value. The onComplete override closes
 * the screen, and onFailure shows its message in a one-button dialog.
 */
package com.rensanix.ringme.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.CirclePopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.huantansheng.easyphotos.EasyPhotos
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.util.Calendar
import java.util.Date
import unnamed.AppUpdateHelper
import unnamed.CommonData
import unnamed.IdolCardViewModel
import unnamed.MediaItem
import unnamed.NavIcon
import unnamed.ActivityReleaseCardLayoutBinding
import unnamed.PublishCardViewModel
import unnamed.UploadManager
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider

/**
 * ARouter starts this screen by this path, and callers pass the idol id under KEY_IDOL_ID.
 */
@Route(path = "/star/release_idol_card")
class PublishCardActivity : MvvmBaseActivity<ActivityReleaseCardLayoutBinding, PublishCardViewModel>() {

    /**
     * Read once in onCreate and 0 when the extra is absent, so a missing id reaches loadIdolInfo
     * as 0.
     */
    var idolId = 0

    /**
     * Built lazily, on the first result in onActivityResult, after the activity exists; every
     * later pick reuses this same instance and callback.
     */
    private val uploader by lazy {
        UploadManager(
            this,
            object : UploadManager.UploadCallback {
                override fun onStart() {
                }

                override fun onUploadFailed() {
                    ToastUtils.show("上传失败，请重试！")
                }

                override fun onComplete() {
                }

                // The raw url is stored on the card while a resized URL is loaded for display; if
                // cardInfo is still null, the image shows but no cover URL is kept.
                override fun onUploadSuccess(url: String, hash: String) {
                    val cardViewModel = viewModel.cardInfo.value
                    cardViewModel?.coverUrl = url
                    viewDataBinding.ivAddAuthInfo.visibility = View.GONE
                    viewDataBinding.ivAddCardCover.visibility = View.VISIBLE
                    Glide.with(this@PublishCardActivity).load(
                        AppUpdateHelper.resizeImageUrl(url)
                    ).dontAnimate()
                        .into(viewDataBinding.ivAddCardCover)
                }

            }
        )
    }

    /**
     * asCustom applies the builder's shadow and destroy-on-dismiss settings to the popup, so it
     * must run before show; msg may be null.
     */
    private fun showPublishFailed(msg: String?) {
        val confirmPopup = XPopup.Builder(this)
        confirmPopup.hasShadowBg(true)
        confirmPopup.isDestroyOnDismiss(true)
        val popup = CirclePopup(this, "发布失败", msg, "好的")
        confirmPopup.asCustom(popup)
        popup.show()
    }

    /**
     * super runs first so the base class finishes its own handling before the screen closes.
     */
    override fun onComplete() {
        super.onComplete()
        finish()
    }

    override fun onFailure(msg: String) {
        showPublishFailed(msg)
    }

    override fun getBindingVariable(): Int = 13

    override fun getLayoutId(): Int = R.layout.activity_release_card_layout

    override fun createViewModel(): PublishCardViewModel {
        return ViewModelProvider(this).get(PublishCardViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before loadIdolInfo below, which receives this value.
        idolId = intent.getIntExtra(KEY_IDOL_ID, 0)
        initViews()
        viewModel.loadIdolInfo(idolId)
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor((R.color.background_translucent))
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.background_translucent)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        // set nav back icon always
        initTitleBar("卡片发布", NavIcon.BACK, R.drawable.nav_back) {
            // Publishing is started from the lambda handed to initTitleBar.
            viewModel.publish()
        }
        // This and the cover view open the same single-image album with a 1:1 crop and the same
        // request code, so onActivityResult cannot tell which one was tapped and either result
        // replaces the cover.
        viewDataBinding.ivAddAuthInfo.setOnClickListener {
            val builder = EasyPhotos.createAlbum(
                this,
                true,
                CommonData
            )
            builder.setCount(1)
            builder.setCropRatio(1f)
            // This authority has to match a FileProvider the app declares, or sharing the captured
            // or cropped file fails.
            builder.setFileProviderAuthority("com.rensanix.ringme.FileProvider")
            builder.start(REQUEST_CHOOSE)
        }
        viewDataBinding.ivAddCardCover.setOnClickListener {
            val builder = EasyPhotos.createAlbum(
                this,
                true,
                CommonData
            )
            builder.setCount(1)
            builder.setCropRatio(1f)
            builder.setFileProviderAuthority("com.rensanix.ringme.FileProvider")
            builder.start(REQUEST_CHOOSE)
        }
        viewDataBinding.tvCardTime.setOnClickListener {
            showTimePicker()
        }
        viewDataBinding.ivLockTip.setOnClickListener {
            showLockDialog()
        }
        // Stored as 1 for locked and 0 for unlocked; the change is lost if cardInfo has not loaded
        // yet.
        viewDataBinding.switchLock.setOnCheckedChangeListener { _, isChecked ->
            val cardViewModel = viewModel.cardInfo.value
            cardViewModel?.lockStatus = if (isChecked) 1 else 0
        }

        // Holds the title at 30 characters by removing the character just before the cursor once
        // the limit is passed.
        viewDataBinding.etCardTitle.addTextChangedListener(object : TextWatcher {
            /**
             * 输入文本之前的状态
             */
            private var beforeText: CharSequence? = null

            private var selectionStart = 0

            private var selectionEnd = 0

            /**
             * 输入文字中的状态，count是一次性输入字符数
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            /**
             * 输入文字前的状态
             */
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // 每次输入文字前记得重置记录
                beforeText = s
            }

            /**
             * 输入文字后的状态
             */
            override fun afterTextChanged(s: Editable) {
                // 每次输入文字后会调用该方法
                selectionStart = viewDataBinding.etCardTitle.selectionStart
                selectionEnd = viewDataBinding.etCardTitle.selectionEnd
                // 当前输入文字的总字数超过最大限制数，字数截取
                if (beforeText?.length ?: 0 > 30) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    // 删除输入的多余文字
                    s.delete(selectionStart - 1, selectionEnd)

                    // 记录光标位置
                    val tempSelection = selectionStart

                    // 把删除多余字数后的文字设置进去
                    viewDataBinding.etCardTitle.setText(s)

                    // 恢复光标位置
                    viewDataBinding.etCardTitle.setSelection(tempSelection)
                }
            }
        })
    }

    /**
     * Explains what the lock switch does; the dialog is destroyed on dismiss, so a new one is
     * built on each tap.
     */
    private fun showLockDialog() {
        val confirmPopup = XPopup.Builder(this)
        confirmPopup.hasShadowBg(true)
        confirmPopup.isDestroyOnDismiss(true)
        val popup = CirclePopup(
            this,
            "锁定功能",
            "开启锁定功能并成功发布动态后，其他用户将无法进行修改。",
            "知道了"
        )
        confirmPopup.asCustom(popup)
        popup.show()
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val cardViewModel = viewModel.cardInfo.value
        // The card's tag holds the date as yyyyMMdd; a null or empty tag opens the picker at the
        // current time.
        calendar.time = if (cardViewModel?.tag.isNullOrEmpty()) Date() else TimeUtils.string2Date(cardViewModel?.tag, "yyyyMMdd")
        val mTimePopup = TimePickerPopup(this@PublishCardActivity)
        mTimePopup.setDefaultDate(calendar)
        mTimePopup.setTimePickerListener(object : TimePickerListener {
            override fun onTimeConfirm(date: Date, view: View?) {
                // Only a confirmed date reaches the view model; scrolling through dates in
                // onTimeChanged changes nothing.
                updatePublishTime(date)
            }

            override fun onTimeChanged(date: Date) {
            }
        })
        val confirmPopup = XPopup.Builder(this)
        confirmPopup.isDestroyOnDismiss(true)
        confirmPopup.asCustom(mTimePopup)
        // The picker is shown after being attached to the builder, so it is destroyed on dismiss
        // like the other popups.
        mTimePopup.show()
    }

    fun updatePublishTime(date: Date) {
        viewModel.setPublishDate(date)
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHOOSE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // EasyPhotos returns its picks under this key; with no extra, an empty list
                    // still reaches addMedia.
                    val resultPhotos = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                    val medias = arrayListOf<MediaItem>()
                    resultPhotos?.forEach {
                        // The first MediaItem argument is 1 for a video and 0 for anything else;
                        // the path and MIME type are passed through unchanged.
                        medias.add(MediaItem(if (it.isVideo) 1 else 0, it.path, it.type))
                    }

                    uploader.addMedia(medias)
                }
            }
        }

    }

    companion object {
        /**
         * The result code shared by both image pickers.
         */
        const val REQUEST_CHOOSE = 100
        const val KEY_IDOL_ID = "key_idol_id"
    }
}
