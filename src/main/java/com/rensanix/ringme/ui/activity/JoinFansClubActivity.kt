/*
 * Lets the user pick a fan club from the view model's list, write a description of up to 150
 * characters, upload a square logo and submit a join request. onCreate reads the idol id, wires
 * the views and passes the id to the view model, while loadData refreshes it. A logo click opens
 * the photo album with request code 100. onActivityResult hands the picked photo to the upload
 * manager, whose success callback stores the URL on the club info and shows the image. The club
 * picker writes the chosen id and name into that same club value, which the join button then
 * submits, and onComplete returns RESULT_OK and closes the screen.
 */
package com.rensanix.ringme.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.bean.JsonBean
import com.lxj.xpopupext.listener.CommonPickerListener
import com.lxj.xpopupext.popup.CommonPickerPopup
import com.huantansheng.easyphotos.EasyPhotos
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import unnamed.AppUpdateHelper
import unnamed.ActivityJoinFansClubLayoutBinding
import unnamed.JoinFansClubViewModel
import unnamed.MediaItem
import unnamed.NavIcon
import unnamed.CommonData
import unnamed.ToastUtils
import unnamed.UploadManager
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/join_fans_club")
class JoinFansClubActivity : MvvmBaseActivity<ActivityJoinFansClubLayoutBinding, JoinFansClubViewModel>() {

    /**
     * Built on first access, which happens only from onActivityResult once a photo has been
     * picked. The callback reads the club value when the upload succeeds, not when the manager is
     * built.
     */
    private val uploaderLazy = lazy {
        UploadManager(this, object : UploadManager.UploadCallback {
            override fun onUploadSuccess(url: String, hash: String) {
                val myIdol = viewModel.getFansClub().value
                // Only the logo URL is stored on the club info (as its certification); if the club
                // info has no value yet, the upload still shows the image but the URL is dropped.
                myIdol?.certInfo = url
                // The logo view shows the URL as passed through resizeImageUrl, and dontAnimate
                // skips Glide's default transition.
                Glide.with(this@JoinFansClubActivity)
                    .load(AppUpdateHelper.helper.resizeImageUrl(url))
                    .dontAnimate()
                    .into(viewDataBinding.ivUploadLogo)
            }

            override fun onUploadFailed() {
                ToastUtils.show("上传失败，请重试！")
            }

            override fun onCancel() {
            }

            override fun onStart() {
            }
        })
    }

    private val uploader: UploadManager
            by uploaderLazy

    /**
     * Read from the launching intent in onCreate and passed to the view model. It defaults to 0
     * when the extra is absent.
     */
    var idolId:Int = 0
    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return 2131492938
    }

    fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(2131099772)
            .statusBarDarkFont(true)
            .navigationBarColor(2131099772)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar("加入粉丝站", NavIcon.BACK)
        viewDataBinding.ivUploadLogo.setOnClickListener {
            // Opens the album with the camera option for a single photo cropped to a 1:1 ratio.
            // Request code 100 must match the check in onActivityResult, or the result is ignored.
            val photoPickerIntent = EasyPhotos.createAlbum(this, true, CommonData.getOptions())
            photoPickerIntent.setCount(1)
            photoPickerIntent.setCropRatio(1f)
            photoPickerIntent.setFileProviderAuthority("com.rensanix.ringme.FileProvider")
            photoPickerIntent.start(100)
        }

        viewDataBinding.btnJoin.setOnClickListener {
            // Submits the id of the club chosen in the picker. It falls back to 0 when nothing was
            // chosen or the club value is null.
            viewModel.uploadFansClubInfo(viewModel.getFansClub().value?.id ?: 0)
        }

        viewDataBinding.tvSelectClubList.setOnClickListener {
            // A null or empty club list shows a toast and closes the screen, so the picker never
            // opens empty.
            if (viewModel.getFanClubs().isNullOrEmpty()) {
                ToastUtils.show("没有可以加入的粉丝站，请创建粉丝站")
                finish()
                return@setOnClickListener
            }
            showClubPicker()
        }

        // Keeps the description to 150 characters. After each edit, the counter shows the length
        // over 150, and once the length is over 150 the character before the cursor is removed.
        viewDataBinding.etInputClubInfo.addTextChangedListener(object : TextWatcher {
            private var text: CharSequence? = null
            var selectionStart = 0
            var selectionEnd = 0

            override fun afterTextChanged(editable: Editable) {
                selectionStart = viewDataBinding.etInputClubInfo.selectionStart
                selectionEnd = viewDataBinding.etInputClubInfo.selectionEnd
                viewDataBinding.tvInputNumAlert.text = text?.length.toString() + "/150"
                if ((text?.length ?: 0) > 150) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    // For example, typing a 151st character at the end puts the cursor at 151, so
                    // delete(150, 151) drops it and leaves 150 characters.
                    editable.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    viewDataBinding.etInputClubInfo.text = editable
                    // The cursor is put back at the position saved before the deletion.
                    viewDataBinding.etInputClubInfo.setSelection(tempSelection)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                text = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Builds the picker from the current club list. On selection it updates the label and the
     * shared club value that btnJoin reads its id from.
     */
    private fun showClubPicker() {
        val list = buildClubList()
        val popupView = CommonPickerPopup(this, list)
        popupView.setCommonPickerListener(object : CommonPickerListener {
            override fun onItemSelected(index: Int, jsonBean: JsonBean) {
                viewDataBinding.tvSelectClubList.text = jsonBean.name
                viewModel.getFansClub().value?.id = jsonBean.id
                viewModel.getFansClub().value?.name = jsonBean.name
                // 通知数据绑定刷新
                viewModel.getFansClub().value = viewModel.getFansClub().value
            }
        })
        // The builder applies XPopup's settings to popupView, which is then shown directly.
        XPopup
            .Builder(this)
            .asCustom(popupView)
        popupView.show()
    }

    override fun onComplete() {
        super.onComplete()
        // The result is set after super.onComplete(), so this relies on the base not having
        // finished the activity already.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the album request is handled, so a cancelled pick leaves
        // the logo unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A missing result extra becomes an empty list, so addMedia receives nothing.
            val resultPhotos = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                ?: arrayListOf()
            // Each photo becomes a MediaItem of kind 1 for video and 0 otherwise, with its path
            // and type.
            uploader.addMedia(resultPhotos.map { MediaItem(if (it.isVideo) 1 else 0, it.path, it.type) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is used when no idol id was passed and is still sent to setFansClubId.
        idolId = intent.getIntExtra("key_idol_id", 0)
        initViews()
        viewModel.setFansClubId(idolId)
    }

    override fun createViewModel(): JoinFansClubViewModel {
        return ViewModelProvider(this).get(JoinFansClubViewModel::class.java)
    }

    /**
     * Maps each club to a JsonBean holding its id and name, in list order. A null club list yields
     * an empty list.
     */
    private fun buildClubList(): ArrayList<JsonBean> {
        val result = arrayListOf<JsonBean>()
        viewModel.getFanClubs()?.forEach {
            result.add(JsonBean(it.id, it.name))
        }
        return result
    }
}
