/*
 * A full-screen popup that starts downloading the record's video as soon as it is created and
 * shows the progress until the download finishes. After that, it replaces the progress area with a
 * share panel. Progress values arrive through a ProgressListener built in onCreate. A value of -1
 * closes the popup with a failure toast. A value of 100 sends an export request to the cloud API
 * and posts an ExportFinishedEvent on EventBus. Any other value updates the bar and the percentage
 * text. The share buttons build a title from the logged-in user's name, when there is one, and
 * pass the record's id, video URL and cover URL to the share helpers.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.ApiResultBean
import com.bumptech.glide.Glide
import com.lxj.xpopup.impl.FullScreenPopupView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AppUpdateHelper
import unnamed.CommentItem
import org.greenrobot.eventbus.EventBus
import unnamed.ExportFinishedEvent
import unnamed.NavigationRoutes
import unnamed.ApiClient
import unnamed.ToastUtils
import unnamed.WeChatShareManager

/**
 * The context must be a FragmentActivity, because saveVideoToGallery casts it to one for
 * RxPermissions. Any other Context makes that cast throw.
 */
class SaveVideoProgressPopup(
    context: Context,
    private val
    recordInfoVm: CommentItem,
    private val recordType: Int,
    private val idolName: String
) : FullScreenPopupView(context) {

    /**
     * Each lazy view is looked up on first access, so it is only valid once the layout from
     * getImplLayoutId has been inflated, as it is by the time onCreate runs.
     */
    private val mIvCover: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_cover)
    }

    // Left without an explicit type so the null guard in setProgress stays effective
    private val mProgress by lazy {
        findViewById<ProgressBar>(R.id.save_video_progress)
    }

    private val mProgressNum: TextView by lazy {
        findViewById<TextView>(R.id.save_video_progress_num_text)
    }

    private val mDownLoadLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.download_progress_layout)
    }

    private val mShareLayout: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.share_layout)
    }
    private val mIvShareCover: ImageView by lazy {
        findViewById<ImageView>(R.id.share_cover_image_view)
    }
    private val mShareWeixin: TextView by lazy {
        findViewById<TextView>(R.id.share_weixin_text_view)
    }
    private val mShareWxTimeLine: TextView by lazy {
        findViewById<TextView>(R.id.share_wx_time_line_text_view)
    }
    private val mShareTimeLine: TextView by lazy {
        findViewById<TextView>(R.id.share_time_line_text_view)
    }
    private val mBackToHome: TextView by lazy {
        findViewById<TextView>(R.id.back_to_home_text_view)
    }

    private var listener: ProgressListener? = null

    fun setListener(listener: ProgressListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_video_progress_layout
    }

    override fun onCreate() {
        super.onCreate()
        // Both cover views load the same resized cover URL. dontAnimate makes each image appear
        // without a transition.
        Glide.with(context).load(AppUpdateHelper.helper.resizeImageUrl(recordInfoVm.coverUrl))
            .dontAnimate()
            .into(mIvCover)
        Glide.with(context).load(AppUpdateHelper.helper.resizeImageUrl(recordInfoVm.coverUrl))
            .dontAnimate()
            .into(mIvShareCover)

        mShareWeixin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val titleRecord = "更多${idolName}的精彩视频，快来看看吧~"
                val loginService =
                    ARouter.getInstance().navigation(ILoginService::class.java)
                val title: String
                // A null or empty user name gives the generic title built only from idolName.
                // Otherwise the user is named, so userName "Ann" with idolName "Lin" gives
                // "Ann制作了Lin的精彩视频，快看看~".
                title = if (loginService.user.userName.isNullOrEmpty()) {
                    titleRecord
                } else {
                    val loginService =
                        ARouter.getInstance().navigation(ILoginService::class.java)
                    "${loginService.user.userName}制作了${idolName}的精彩视频，快看看~"
                }
                // This button shares by recordType and recordId, while the timeline button below
                // shares the raw video URL.
                AppUpdateHelper.helper.shareVideo(
                    recordType,
                    title,
                    "",
                    recordInfoVm.recordId,
                    recordInfoVm.coverUrl
                )
            }
        })

        mShareWxTimeLine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val titleRecord = "更多${idolName}的精彩视频，快来看看吧~"
                val loginService =
                    ARouter.getInstance().navigation(ILoginService::class.java)
                val title: String
                // This uses the same title rule as the first share button: the generic title when
                // the user name is null or empty, the named title otherwise.
                title = if (loginService.user.userName.isNullOrEmpty()) {
                    titleRecord
                } else {
                    val loginService =
                        ARouter.getInstance().navigation(ILoginService::class.java)
                    "${loginService.user.userName}制作了${idolName}的精彩视频，快看看~"
                }
                // The first argument 1 selects the share target passed to WeChatShareManager; this
                // button shares the video URL with the record's cover as its thumbnail.
                WeChatShareManager.getInstance()
                    .shareVideoFromUrl(
                        1,
                        title,
                        "",
                        recordInfoVm.videoUrl,
                        recordInfoVm.coverUrl
                    )
            }
        })

        // This button only shows a toast and does not call any share helper.
        mShareTimeLine.setOnClickListener {
            ToastUtils.show("分享到时光轴动态")
        }

        mBackToHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The popup is dismissed before the main screen is opened, so it does not stay on
                // top of the new screen.
                dismiss()
                NavigationRoutes.openMain()
            }
        })

        // The download starts every time the popup is created. This local listener is what
        // switches between the failure, progress and finished states.
        saveVideoToGallery(recordInfoVm.videoUrl, object : ProgressListener {
            override fun onProgress(progress: Int) {
                when (progress) {
                    -1 -> {
                        dismiss()
                        ToastUtils.show("导出失败")
                    }
                    // The steps run in order. The bar is set to 100% first, then the export
                    // request is sent and the finish event posted. Only then are the share buttons
                    // revealed, so sharing is never offered before the download completes.
                    100 -> {
                        setProgress(progress)
                        pollExportStatus(recordInfoVm.recordId)
                        EventBus.getDefault().post(ExportFinishedEvent())
                        mDownLoadLayout.visibility = View.GONE
                        mShareLayout.visibility = View.VISIBLE
                    }
                    else -> {
                        setProgress(progress)
                    }
                }
            }
        })
    }

    fun saveVideoToGallery(url: String, listener: ProgressListener) {
        // The permission request is tied to the hosting activity, and its answer arrives
        // asynchronously in the Consumer below.
        val rxPermissions = RxPermissions((context as FragmentActivity))
        rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe(object : Consumer<Boolean> {

                override fun accept(result: Boolean) {
                    // downloadVideo runs inside accept, after the permission answer has been
                    // emitted. Its progress values flow into the listener given by onCreate.
                    AppUpdateHelper.downloadVideo(
                        context,
                        url,
                        listener
                    );
                }
            });
    }

    /**
     * The call is enqueued on Retrofit's asynchronous queue, so this returns at once, and the
     * reply is delivered to a new ExportStatusCallback.
     */
    fun pollExportStatus(id: Int) {
        ApiClient.instance.cloudApi.exportVideo(id)
            .enqueue(ExportStatusCallback())
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the popup and cannot
     * touch its views.
     */
    class ExportStatusCallback :
        Callback<ApiResultBean<Any>> {

        override fun onResponse(
            call: Call<ApiResultBean<Any>>,
            response: Response<ApiResultBean<Any>>
        ) {
            // The body's code is only read when the HTTP status is successful and the body is
            // non-null. Other responses fall through without action.
            if (response.isSuccessful) {
                response.body()?.let {
                    when (it.code) {
                        1 -> {

                        }
                        2 -> {

                        }
                        3 -> {

                        }
                        else -> {

                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<ApiResultBean<Any>>, t: Throwable) {

        }

    }


    /**
     * The bar and the label are always written together. For example, 42 sets the bar to 42 and
     * the text to "42%".
     */
    fun setProgress(progress: Int) {
        if (mProgress != null) {
            mProgress.progress = progress
            mProgressNum.text = "$progress%"
        }
    }

    /**
     * In onCreate, -1 means failure, 100 means the download has finished, and any other value is
     * an intermediate percentage.
     */
    interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
