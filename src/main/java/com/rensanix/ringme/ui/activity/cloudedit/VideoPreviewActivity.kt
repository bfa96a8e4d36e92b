/*
 * Plays back one saved cloud-edit record and lets the user save it or go back to the editor.
 * onCreate reads the idol, template and record ids from the intent and asks the view model to load
 * the record. The recordInfoVm observer then sets up the player with the record's video and cover
 * and starts it. A VideoAllCallBack keeps playStateIcon switching between the playing and pause
 * drawables as playback changes. Lifecycle events are forwarded to GSYVideoManager, and the save
 * button opens one SaveVideoProgressPopup that is built once and then reused.
 */
package com.rensanix.ringme.ui.activity.cloudedit

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.SaveVideoProgressPopup
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityVideoPreviewLayoutBinding
import unnamed.CommentItem
import com.shuyu.gsyvideoplayer.GSYVideoManager
import androidx.lifecycle.Observer
import unnamed.NavigationRoutes
import unnamed.SelectionManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import unnamed.VideoPreviewViewModel
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup

/**
 * Reached through ARouter by this path; callers pass their values as extras under the key_* names
 * read in onCreate.
 */
@Route(path = "/cloud/video/preview")
class VideoPreviewActivity : MvvmBaseActivity<ActivityVideoPreviewLayoutBinding, VideoPreviewViewModel>() {
    private var idolId: Int = 0
    private var templateId: Int = 0
    /**
     * When true, leaving through backView reopens the cloud editor with the same idol, template
     * and record before this screen finishes.
     */
    private var openEditFlag: Boolean = false
    private var idolName: String = ""
    /**
     * Created on the first save tap and kept for later taps, so the popup and its listener are
     * built at most once per activity.
     */
    private var savePopup: SaveVideoProgressPopup? = null

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_preview_layout
    }

    override fun createViewModel(): VideoPreviewViewModel {
        return ViewModelProvider(this).get(VideoPreviewViewModel::class.java)
    }

    /**
     * Nothing loads here; the record load starts in onCreate, once the record id has been read
     * from the intent.
     */
    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by the shared GSYVideoManager, so playback does not outlive
        // the screen.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause to the shared manager so the video stops while the screen is in the
        // background.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the shared manager's playback when the screen returns to the foreground.
        GSYVideoManager.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fits content to the system windows and uses dark status-bar text and dark navigation
        // icons over the given bar colour.
        ImmersionBar.with(this)
            .barColor(2131099707)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()

        idolId = intent.getIntExtra("key_idol_id", 0)
        templateId = intent.getIntExtra("key_template_id", 0)
        // The !! makes key_idol_name mandatory: launching without it throws a NullPointerException
        // here, while the other extras fall back to 0 or false.
        idolName = intent.getStringExtra("key_idol_name")!!
        openEditFlag = intent.getBooleanExtra("key_open_edit_flag", false)
        // recordId stays a local, but the back listener below captures it and passes it back to
        // the editor.
        val recordId = intent.getIntExtra("key_record_id", 0)

        // The load starts before the observer is attached; LiveData still delivers its latest
        // value once the observer becomes active, so an early result is not lost.
        viewModel.loadRecordInfo(recordId)

        // Each emitted record reconfigures the player: back and fullscreen controls are hidden,
        // touch gestures and the bottom bar are turned off, and the cover is shown until the video
        // starts.
        viewModel.recordInfoVm.observe(this, object : Observer<CommentItem> {
            override fun onChanged(it: CommentItem) {
                viewDataBinding.player.backButton.visibility = View.GONE;
                viewDataBinding.player.fullscreenButton.visibility = View.GONE;
                // The second argument asks GSYVideoPlayer to cache the stream while playing; the
                // title is left empty.
                viewDataBinding.player.setUp(it.videoUrl, true, "")
                viewDataBinding.player.setIsTouchWiget(false)
                viewDataBinding.player.setHideBottom(true)
                viewDataBinding.player.setHideBottomProgressBar(true)
                viewDataBinding.player.loadCover(it.coverUrl, 0)
                viewDataBinding.player.bindProgressViews(viewDataBinding.thumbView, viewDataBinding.topView, viewDataBinding.bottomView);
                // A simulated tap on the start button starts playback by the same path as a user
                // tap, so the callbacks below update the icon.
                viewDataBinding.player.startButton.performClick()
            }
        })


        // Only the callbacks that change playStateIcon have bodies; the rest are required by the
        // interface and left empty.
        viewDataBinding.player.setVideoAllCallBack(object : VideoAllCallBack {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_playing)
            }

            override fun onStartPrepared(url: String?, vararg objects: Any?) {

            }

            override fun onClickStartError(url: String?, vararg objects: Any?) {

            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
                viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_playing)
            }


            override fun onClickStop(url: String?, vararg objects: Any?) {
                viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_pause)
            }

            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_pause)
            }

            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_playing)
            }

            // A tap on the video toggles playback according to the shared manager's current
            // playing state and sets the icon to match.
            override fun onClickBlank(url: String?, vararg objects: Any?) {
                val player = GSYVideoManager.instance()
                if (player.isPlaying) {
                    viewDataBinding.player.onVideoPause()
                    viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_pause)
                } else {
                    viewDataBinding.player.onVideoResume()
                    viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_playing)
                }

            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_playing)
            }

            override fun onClickSeekbar(url: String?, vararg objects: Any?) {

            }

            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {

            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {

            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_pause)
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {

            }

            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {

            }

            override fun onComplete(url: String?, vararg objects: Any?) {
                viewDataBinding.playStateIcon.setImageResource(R.drawable.btn_icon_pause)
            }

            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {

            }

            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {

            }

            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {

            }

            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {

            }

            override fun onPlayError(url: String?, vararg objects: Any?) {

            }

            override fun onClickStartThumb(url: String?, vararg objects: Any?) {
            }

            override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {

            }
        })

        // The external icon hands off to the player's start button, so play and pause go through
        // the player's own state handling.
        viewDataBinding.playStateIcon.setOnClickListener {
            viewDataBinding.player.startButton.performClick()
        }


        // The editor is opened before finish() is called; without openEditFlag the screen just
        // closes.
        viewDataBinding.backView.setOnClickListener {

            if (openEditFlag)
                NavigationRoutes.openCloudEdit(idolId, idolName, templateId, recordId)
            finish()
        }
        viewDataBinding.saveView.setOnClickListener {

            // Taps are ignored until a record has loaded, because the popup needs the CommentItem.
            if (viewModel.recordInfoVm.value != null) {
                SelectionManager.lastIndex = 1
                showSavePopup(viewModel.recordInfoVm.value!!, idolId, idolName)
            }

        }

    }


    /**
     * Receives save progress from the popup and discards the percentage.
     */
    class SaveListener : SaveVideoProgressPopup.ProgressListener {
        override fun onProgress(percent: Int) {
            // save progress is not shown on this screen
        }

    }

    /**
     * The popup is bound to the comment, idol id and name from the first call; later calls only
     * call show(), so different arguments are ignored.
     */
    private fun showSavePopup(comment: CommentItem, idolId: Int, nickName: String) {
        if (savePopup == null) {
            savePopup = SaveVideoProgressPopup(this, comment, idolId, nickName)
            savePopup?.setListener(SaveListener())
            // Registers the popup with XPopup so that a tap outside dismisses it and no dimmed
            // background is drawn; the builder's result is not kept because the popup is shown
            // directly below.
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(savePopup)
        }
        savePopup?.show()

    }
}
