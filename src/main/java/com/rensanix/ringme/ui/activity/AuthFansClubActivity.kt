/*
 * Form for certifying a fans club: the user picks two square-cropped images and types club info,
 * capped at 150 characters, then submits through the view model with the idol id from the intent.
 * Both image views open the same single-image picker with request code 100. That is why
 * uploadTarget, set just before the picker starts, is the only thing telling onUploadSuccess which
 * field of viewModel.fansClubInfo and which view get the uploaded URL. Picker results go through
 * onActivityResult into the lazily built uploader, and its success callback stores the URL and
 * shows a resized copy with Glide. When the view model reports completion, the activity returns
 * RESULT_OK to its caller and closes.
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
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import unnamed.ActivityAuthFansClubLayoutBinding
import unnamed.AuthFansClubViewModel
import unnamed.AppUpdateHelper
import unnamed.CommonData
import unnamed.MediaItem
import unnamed.NavIcon
import com.huantansheng.easyphotos.EasyPhotos
import unnamed.ToastUtils
import unnamed.UploadManager

/**
 * 认证粉丝团
 */

@Route(path = "/star/auth_fans_club")
class AuthFansClubActivity : MvvmBaseActivity<ActivityAuthFansClubLayoutBinding, AuthFansClubViewModel>() {
    /**
     * Defaults to 0 when the extra is missing; it is only passed to submit.
     */
    private var idolId:Int = 0
    /**
     * Must be set before the picker starts, because the upload callback carries no marker of which
     * view asked; only 0 and 1 are ever set.
     */
    private var uploadTarget = 0 //上传对象 0 头像;1 背景图
    val uploader: UploadManager by lazy {//上传
        UploadManager(this, object : UploadManager.UploadCallback {
            override fun onStart() {
            }

            override fun onProgress() {
            }

            override fun onUploadSuccess(url:String,hash:String) {
                if(uploadTarget==0){
                    // If fansClubInfo has no value yet, the URL is not stored, but the image below
                    // is still shown.
                    viewModel.fansClubInfo.value?.avatar = url
                    // The resized URL is only for display; the full URL is what gets stored.
                    Glide.with(this@AuthFansClubActivity)
                        .load(AppUpdateHelper.resizeImageUrl(url))
                        .dontAnimate()
                        .into(viewDataBinding.ivAddHeadImage)
                }else if(uploadTarget==1){
                    // The second image is stored as certInfo even though it is shown in ivBgImage.
                    viewModel.fansClubInfo.value?.certInfo = url
                    Glide.with(this@AuthFansClubActivity)
                        .load(AppUpdateHelper.resizeImageUrl(url))
                        .dontAnimate()
                        .into(viewDataBinding.ivBgImage)
                }
            }

            override fun onUploadFailed() {
                ToastUtils.show("上传失败，请重试！")
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_auth_fans_club_layout
    override fun createViewModel(): AuthFansClubViewModel {
        return ViewModelProvider(this).get(AuthFansClubViewModel::class.java)
    }

    override fun getBindingVariable(): Int = 13
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = intent.getIntExtra("key_idol_id", 0)
        viewModel.init()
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
        initTitleBar("认证粉丝站", NavIcon.BACK)
        viewDataBinding.ivAddHeadImage.setOnClickListener {
            uploadTarget = 0
            // Both pickers allow one image cropped to a 1:1 ratio and report back under request
            // 100.
            EasyPhotos.createAlbum(this, true, CommonData.getOptions())
                .setCount(1)
                .setCropRatio(1F)
                .setFileProviderAuthority("com.rensanix.ringme.FileProvider")
                .start(100)
        }
        viewDataBinding.ivBgImage.setOnClickListener {
            uploadTarget =1
            EasyPhotos.createAlbum(this, true, CommonData.getOptions())
                .setCount(1)
                .setCropRatio(1F)
                .setFileProviderAuthority("com.rensanix.ringme.FileProvider")
                .start(100)
        }
        viewDataBinding.btnSubmit.setOnClickListener {
            // Only the idol id is passed; the rest of the form comes from the view model's own
            // state.
            viewModel.submit(idolId)
        }
        viewDataBinding.etInputClubInfo.addTextChangedListener(object :TextWatcher{
            private var temp: CharSequence? = null
            private var editStart = 0
            private var editEnd = 0
            // Shows an "n/150" counter; a 151st character raises a toast and removes the character
            // before the cursor.
            override fun afterTextChanged(s: Editable) {
                editStart = viewDataBinding.etInputClubInfo.selectionStart
                editEnd = viewDataBinding.etInputClubInfo.selectionEnd
                viewDataBinding.tvInputNumAlert.text = temp?.length.toString() + "/150"
                if ((temp?.length ?: 0) > 150) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    s.delete(editStart - 1, editEnd)
                    val tempSelection = editStart
                    // setText runs this watcher again with the shortened text before the cursor is
                    // restored.
                    viewDataBinding.etInputClubInfo.setText(s)
                    viewDataBinding.etInputClubInfo.setSelection(tempSelection)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                temp = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    override fun onComplete() {
        super.onComplete()
        // RESULT_OK lets the caller tell a completed certification from a back press.
        setResult(RESULT_OK)
        finish()
    }

    override fun loadData() {
        viewModel.release()
    }

    //添加多媒体资源点击回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request 100 only; null data gives an empty list, which is still passed to
        // addMedia.
        if (requestCode==100&&resultCode == Activity.RESULT_OK){
            val resultPhotos: ArrayList<Photo> = data?.getParcelableArrayListExtra("keyOfEasyPhotosResult")?: arrayListOf()
            val uploadMediaList: ArrayList<MediaItem> = arrayListOf()
            for (resultPhoto in resultPhotos){
                uploadMediaList.add(MediaItem(if (resultPhoto.isVideo) 1 else 0, resultPhoto.path, resultPhoto.type))
            }
            // The first access here is what constructs the uploader.
            uploader.addMedia(uploadMediaList)
        }
    }
}
