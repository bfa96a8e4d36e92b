/*
 * Edits the user's profile. onCreate sets up the views and then calls viewModel.initModel,
 * loadData refreshes the view model, and the save button hands off to upDataUserInfo. Tapping the
 * avatar opens an EasyPhotos album with request code 100. onActivityResult turns the picked photos
 * into MediaItem entries for the lazily built UploadManager, whose success callback stores the
 * returned URL in the view model's user info and shows a resized copy. onComplete posts a
 * UserInfoChangedEvent and closes the screen.
 */
package com.rensanix.ringme.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import unnamed.AppUpdateHelper
import unnamed.CommonData
import org.greenrobot.eventbus.EventBus
import unnamed.MediaItem
import unnamed.NavIcon
import unnamed.ToastUtils
import unnamed.UploadManager
import unnamed.UserInfoChangedData
import unnamed.UserInfoChangedEvent
import unnamed.ActivityEditUserInfoLayoutBinding
import unnamed.UserInfoEditViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 编辑用户信息
 */
@Route(path = "/mine/edit_user_info")
class UserInfoEditActivity : MvvmBaseActivity<ActivityEditUserInfoLayoutBinding, UserInfoEditViewModel>() {

    /**
     * Built on first use, which is the first photo result, so the callback always refers to a
     * created activity and binding.
     */
    private val uploader: UploadManager by lazy {
        UploadManager(this, object : UploadManager.UploadCallback {
            override fun onUploadSuccess(url: String, hash: String) {
                // Changes the current LiveData value in place without calling setValue, so
                // observers are not notified. A null value drops the URL, but the image is still
                // shown.
                viewModel.getUserInfoLive().value?.avatarUrl = url
                Glide.with(this@UserInfoEditActivity)
                    .load(AppUpdateHelper.helper.resizeImageUrl(url))
                    .dontAnimate().into(viewDataBinding.ivAvatar)
            }

            override fun onStart() = Unit

            override fun onCancel() {
            }

            // On failure only a toast appears, and avatarUrl keeps its previous value.
            override fun onUploadFailed() {
                ToastUtils.show("上传失败，请重试！")
            }
        })
    }

    override fun onComplete() {
        super.onComplete()
        // The event carries a freshly constructed UserInfoChangedData, not the edited fields.
        EventBus.getDefault().post(UserInfoChangedEvent(UserInfoChangedData()))
        finish()
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 图片选择结果
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A missing extra yields an empty list, so addMedia then receives no items.
            val resultPhotos: ArrayList<Photo> = data?.getParcelableArrayListExtra("keyOfEasyPhotosResult") ?: arrayListOf()
            val mediaList = ArrayList<MediaItem>()
            resultPhotos.forEach {
                // Videos map to type 1 and all other media to 0, together with the file path and
                // MIME type.
                mediaList.add(MediaItem(if (it.isVideo) 1 else 0, it.path, it.type))
            }
            uploader.addMedia(mediaList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        viewModel.initModel()
    }

    override fun createViewModel(): UserInfoEditViewModel {
        return ViewModelProvider(this).get(UserInfoEditViewModel::class.java)
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.theme_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.theme_bg)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("编辑资料", NavIcon.BACK)

        viewDataBinding.ivAvatar.setOnClickListener {
            EasyPhotos.createAlbum(
                this,
                true,
                CommonData
            ).apply {
                // Allows one photo, cropped to a 1:1 square for the avatar.
                setCount(1)
                setCropRatio(1.0F)
                // FileProvider requires this authority to match the provider declared in the
                // manifest, or capturing a photo fails.
                setFileProviderAuthority("com.rensanix.ringme.FileProvider")
                start(100)
            }
        }

        viewDataBinding.btnSave.setOnClickListener {
            viewModel.upDataUserInfo()
        }

        /**
         * 昵称若超过12个字符，出现toast提示：你输入的字数已经超过了限制。
         */
        viewDataBinding.etUserNickName.addTextChangedListener(object : TextWatcher {
            // lastText keeps the CharSequence handed to beforeTextChanged, and afterTextChanged
            // checks its length.
            private var lastText: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                selectionStart = viewDataBinding.etUserNickName.getSelectionStart()
                selectionEnd = viewDataBinding.etUserNickName.getSelectionEnd()
                val str = lastText
                // When the length exceeds 12, the range from one before the cursor to the
                // selection end is removed. For example, with the cursor at 13 after typing, range
                // 12 to 13 is deleted, which drops the character just typed.
                if (str?.length ?: 0 > 12) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    viewDataBinding.etUserNickName.setText(s)
                    viewDataBinding.etUserNickName.setSelection(tempSelection)
                }
            }

        })
    }

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_info_layout
    }
}
