/*
 * Edits one idol card: the cover image, the title and the lock setting, with a delete action.
 * onCreate reads the card and idol ids, wires the views and calls viewModel.init. Changes are
 * written straight into the object held by cardInfoLiveData. A cover is picked with EasyPhotos
 * under request code 100; onActivityResult gives the chosen files to the lazily created
 * UploadManager, whose success callback stores the URL and shows the image. The screen closes
 * whenever onComplete is called.
 */
package com.rensanix.ringme.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.CirclePopup
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import unnamed.AppUpdateHelper
import com.huantansheng.easyphotos.EasyPhotos
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import unnamed.CommonData
import unnamed.ActivityEditCardLayoutBinding
import unnamed.IdolCardEditViewModel
import unnamed.MediaItem
import unnamed.NavIcon
import unnamed.ToastUtils
import unnamed.UploadManager
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/edit_idol_card")
class IdolCardEditActivity : MvvmBaseActivity<ActivityEditCardLayoutBinding, IdolCardEditViewModel>() {
    var cardId = 0
    var idolId = 0
    /**
     * Created on first use in onActivityResult.
     */
    val imageUploader: UploadManager by lazy {
        UploadManager(this, object : UploadManager.UploadCallback {
            override fun onStart() {}

            override fun onUploadSuccess(url: String, hash: String) {
                // If the live data holds no value yet, the URL is not stored, but the image is
                // still shown.
                viewModel.cardInfoLiveData.value?.coverUrl = url
                Glide.with(this@IdolCardEditActivity)
                    .load(AppUpdateHelper.resizeImageUrl(url))
                    .dontAnimate()
                    .into(binding.ivCover)
            }

            override fun onUploadFailed() {
                ToastUtils.show("上传失败，请重试！")
            }
        })
    }

    /**
     * Cancel listener for the delete dialog; cancelling only closes it.
     */
    object EmptyCallback : OnCancelListener {
        override fun onCancel() {
        }
    }

    fun showLockInfoPopup() {
        val builder = XPopup.Builder(this)
        builder.isDarkTheme(true)
        builder.dismissOnTouchOutside(true)
        val popupView = CirclePopup(this, "锁定功能", "开启锁定功能并成功发布动态后，其他用户将无法进行修改。", "知道了")
        builder.asCustom(popupView)
        popupView.show()
    }

    fun showDeleteConfirm() {
        val builder = XPopup.Builder(this)
        // The dialog can be closed only by its buttons, so a confirm is always an explicit tap.
        builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
        val popupView = builder.asConfirm("确定要删除吗？", "", "取消", "确定", object : OnConfirmListener {
            override fun onConfirm() {
                // Deletion goes through the view model; the screen is then closed when onComplete
                // runs.
                viewModel.deleteCard()
            }
        }, EmptyCallback, false)
        popupView.show()
    }

    override fun onComplete() {
        super.onComplete()
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_card_layout
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 100 is the request code passed to start in the cover click handler; other results and
        // cancelled picks are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val resultPhotos = intent?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                ?: arrayListOf()
            val files: MutableList<MediaItem> = mutableListOf()
            resultPhotos.forEach {
                // Each picked item becomes a MediaItem with type 1 for video and 0 otherwise.
                files += MediaItem(if (it.isVideo) 1 else 0, it.path, it.name)
            }
            imageUploader.addMedia(files)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ids default to 0 when absent and must be set before viewModel.init.
        cardId = intent.getIntExtra("key_idol_card_id", 0)
        idolId = intent.getIntExtra("key_idol_id", 0)
        initViews()
        viewModel.init(cardId, idolId)

    }

    override fun createViewModel(): IdolCardEditViewModel {
        return ViewModelProvider(this).get(IdolCardEditViewModel::class.java)
    }

    fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init();
        // The title bar action button calls editCard.
        initTitleBar("卡片编辑", NavIcon.BACK, R.drawable.ic_delete) { viewModel.editCard() }
        binding.ivCover.setOnClickListener {
            val intent = EasyPhotos.createAlbum(
                this,
                true,
                CommonData
            )
            // One item with a square (1:1) crop for the cover.
            intent.setCount(1)
            intent.setCropRatio(1f)
            intent.setFileProviderAuthority("com.rensanix.ringme.FileProvider")
            intent.start(100)
        }
        binding.btnDelete.setOnClickListener {
            showDeleteConfirm()
        }
        binding.btnLock.setOnClickListener {
            showLockInfoPopup()
        }
        binding.switchLock.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.cardInfoLiveData.value?.lockStatus = if(isChecked) 1 else 0
        }
        binding.etCardTitle.addTextChangedListener(object : TextWatcher {
            var previousText: CharSequence? = null
            var selectionStart = 0
            var selectionEnd = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // 一旦发现长度超过最大值，需要告知用户
                selectionStart = binding.etCardTitle.selectionStart
                selectionEnd = binding.etCardTitle.selectionEnd
                // Trimming depends on the length captured in beforeTextChanged being over 30.
                if ((previousText?.length ?: 0) > 30) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    // 删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    // setText moves the cursor, so the saved start is put back; note that setText
                    // runs this watcher again.
                    binding.etCardTitle.setText(s)
                    binding.etCardTitle.setSelection(tempSelection)
                }
            }
        })
    }

}
