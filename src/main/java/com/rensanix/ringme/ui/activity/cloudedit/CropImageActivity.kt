/*
 * Shows an image from a path given in the launching intent, either in a crop view with a frame of
 * the requested ratio or as a plain preview. In crop mode the save button takes the cropped bitmap
 * from clipImg and saves it with EasyPhotos under a timestamp name. It then returns the file to
 * the caller as a one-item Photo list with RESULT_OK. In preview mode the same button just closes
 * the screen. In both modes a blocking loading popup is shown before the Glide load and dismissed
 * when the bitmap arrives.
 */
package com.rensanix.ringme.ui.activity.cloudedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.blankj.utilcode.util.Utils
import com.rensanix.ringme.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SaveBitmapCallBack
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import unnamed.ActivityCropImageLayoutBinding
import unnamed.AppUpdateHelper
import unnamed.BaseModel
import unnamed.BaseViewModel
import unnamed.ToastUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@Route(path = "/cloud/crop/image")
class CropImageActivity : MvvmBaseActivity<ActivityCropImageLayoutBinding, BaseViewModel<Any, BaseModel>?>() {

    /**
     * Built on first use. dismissOnTouchOutside(false) stops the user from closing the loading
     * popup by tapping around it while the image loads.
     */
    private val loadingPopup by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asLoading()
    }
    /**
     * Read from key_crop_ratio, with 1f as the default, and passed to clipImg.setRatio before
     * either mode is set up.
     */
    var cropRatio = 1f
    /**
     * Read from key_crop_image_path and loaded by Glide in both modes.
     */
    var imagePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .init()
        // Defaults to true, so crop mode is used unless the caller passes false.
        val needCut = this.intent.getBooleanExtra("key_need_cut", true)
        cropRatio = this.intent.getFloatExtra("key_crop_ratio", 1f)
        imagePath = this.intent.getStringExtra("key_crop_image_path") ?: ""

        binding.apply {

            clipImg.setRatio(cropRatio)
            // Dismissed only inside the onResourceReady callbacks below.
            loadingPopup.show()
            if (needCut) {
                clipImg.isVisible = true
                preview.isVisible = false

                clipImg.showClipFrame = true
                clipImg.framePadding = AppUpdateHelper.pixelDimen(R.dimen.crop_clip_border)
                clipImg.circleFrame = false

                tvTitle.isVisible = true
                ivBack.isVisible = true

                tvSave.setOnClickListener {
                    // Disabled before saving so repeated taps cannot start a second save. Only the
                    // failure callbacks in saveCroppedImage turn it back on, because success
                    // finishes the activity.
                    tvSave.isEnabled = false
                    saveCroppedImage(clipImg.clip())
                }
                ivBack.setOnClickListener {
                    finish()
                }
                // Loaded with the application context, so the request is not bound to this
                // activity's lifecycle.
                Glide.with(Utils.getApp()).asBitmap().load(imagePath)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            clipImg.setBitmapData(resource)
                            loadingPopup.dismiss()
                        }

                    })
            } else {
                clipImg.isVisible = false
                preview.isVisible = true

                tvTitle.isVisible = false
                ivBack.isVisible = false

                // Preview mode relabels the button as an exit. Since setResult is never called on
                // this path, the caller receives the default RESULT_CANCELED.
                tvSave.setText(R.string.app_exit)
                tvSave.setOnClickListener {
                    finish()
                }
                Glide.with(Utils.getApp()).asBitmap().load(imagePath)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            preview.setImageBitmap(resource)
                            loadingPopup.dismiss()
                        }

                    })
            }
        }
    }

    /**
     * Does nothing for a null bitmap. Otherwise it writes the bitmap into
     * AppUpdateHelper.imageSavePath and reports back to the caller through setResult, or
     * re-enables tvSave on failure.
     */
    private fun saveCroppedImage(bitmap: Bitmap?) {
        bitmap?.let {
            // The 14-character timestamp names the saved file and also becomes the Photo's name.
            // The hh field is the 12-hour clock.
            val title = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.getDefault())).toString()
            EasyPhotos.saveBitmapToDir(this, AppUpdateHelper.imageSavePath, title, bitmap, true, object : SaveBitmapCallBack {
                override fun onSuccess(file: File) {
                    val resultList = ArrayList<Photo>()
                    // Only the name, the file Uri and the absolute path come from the saved file.
                    // The numeric fields are zero and the mime type is fixed to image/png.
                    resultList.add(Photo(title, Uri.fromFile(file), file.absolutePath, 0L, 0, 0, 0, 0, "image/png"))
                    val intent = Intent()
                    // The single-item list is returned under this key, then finish closes the crop
                    // screen.
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultList)
                    this@CropImageActivity.setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onIOFailed(exception: IOException) {
                    // Both failure callbacks show the same toast and re-enable tvSave so the user
                    // can try the save again.
                    ToastUtils.show("剪切异常,请重试")
                    binding.apply {
                        tvSave.isEnabled = true
                    }

                }

                override fun onCreateDirFailed() {
                    ToastUtils.show("剪切异常,请重试")
                    binding.apply {
                        tvSave.isEnabled = true
                    }
                }
            })
        }
    }

    /**
     * There is no view model, which the nullable type argument in the class header allows.
     */
    override fun createViewModel() = null

    override fun getBindingVariable() = 0

    override fun getLayoutId() = R.layout.activity_crop_image_layout

    override fun loadData() {
    }
}
