/*
 * Video player view built on StandardGSYVideoPlayer that shows a cover thumbnail, keeps controls
 * hidden more often and reports control visibility to a CoverVideoCallback. Each changeUiTo
 * override lets the library apply its state first. It then forces the bottom container and
 * progress bar invisible when hideBottom or hideBottomProgressBar is set. userTouching records a
 * tap or seek, and with shouldNotify it decides whether onControlsShown fires and lets the next
 * hide fire onControlsHidden once. setViewShowState refuses to hide the thumbnail layout, so the
 * surface callbacks set its visibility directly.
 */
package com.evlarix.video.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlarix.video.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import unnamed.CoverVideoCallback;

public class CoverVideoPlayerView extends StandardGSYVideoPlayer {

    /**
     * Set in changeUiToPlayingShow when controls appear after a user touch. It is cleared by the
     * first hide that sends onControlsHidden.
     */
    public boolean shouldNotify = false;
    /**
     * When true, each state change below forces the bottom controls container invisible.
     */
    public boolean hideBottom = false;
    /**
     * Does the same for the bottom progress bar, and also decides that bar's visibility in
     * startAfterPrepared.
     */
    public boolean hideBottomProgressBar = false;
    /**
     * Becomes true on a tap or seek start and is reset in changeUiToNormal. While it is false, the
     * playing and buffering states hide the bottom container and start button.
     */
    public boolean userTouching;

    /**
     * Looked up in init from R.id.thumbImage; loadCover draws into it.
     */
    public ImageView thumbImage;

    public CoverVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverVideoPlayerView(Context context) {
        super(context);
    }

    /**
     * Static entry point used by the delayed runnable in clearFullscreenLayout to restore the
     * inline layout.
     */
    public static void restoreNormal(CoverVideoPlayerView videoView) {
        videoView.backToNormal();
    }

    private void onFullscreenClick(Context context, View v) {
        startWindowFullscreen(context, false, true);
    }

    /**
     * Swaps the library's progress bar and time labels for external views, and routes their seek
     * and touch events to this player. progress must be non-null, because listeners are set on it
     * at once.
     */
    public void bindProgressViews(SeekBar progress, TextView curPos, TextView totalPos) {
        mProgressBar = progress;
        mCurrentTimeTextView = curPos;
        mTotalTimeTextView = totalPos;
        mProgressBar.setOnSeekBarChangeListener(this);
        mProgressBar.setOnTouchListener(this);
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        Debuger.printfLog("Sample changeUiToCompleteShow");
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        if (hideBottom) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        userTouching = false;
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        if (hideBottom) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        Debuger.printfLog("Sample changeUiToPauseShow");
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        if (hideBottom) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Without a user touch, buffering keeps the controls hidden instead of showing them.
        if (!userTouching) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        if (hideBottom) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        Debuger.printfLog("Sample changeUiToPlayingClear");
        // Reports the hide only if a touch-driven show set the flag, and clears the flag so a
        // repeated clear does not report again.
        if (mVideoAllCallBack instanceof CoverVideoCallback && shouldNotify) {
            shouldNotify = false;
            ((CoverVideoCallback) mVideoAllCallBack).onControlsHidden();
        }
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        if (hideBottom) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        // Playing without a touch keeps the controls hidden. With a touch, it marks that the next
        // hide must be reported.
        if (!userTouching) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        } else {
            shouldNotify = true;
        }
        // In fullscreen the shown event is skipped while shouldNotify stays true, so the next hide
        // or clear still sends onControlsHidden.
        if (mVideoAllCallBack instanceof CoverVideoCallback && shouldNotify && !mIfCurrentIsFullscreen) {
            ((CoverVideoCallback) mVideoAllCallBack).onControlsShown();
        }
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        if (hideBottom) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Preparing hides the bottom container and start button whatever the flags are.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        if (hideBottom) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void clearFullscreenLayout() {
        // Does nothing until the fullscreen animation has ended, so an exit requested during the
        // animation is ignored.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // backToProtVideo returns how long to wait for the rotation back. The listener is then
            // released and dropped so orientation changes stop driving this player.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        // Without the fullscreen animation, the restore happens at once whatever delay the
        // rotation returned.
        if (!mShowFullAnimation) {
            delay = 0;
        }
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        // The fullscreen copy is found in the activity content by getFullId and must be a
        // CoverVideoPlayerView, or the cast below throws.
        final View full = vp.findViewById(getFullId());
        if (full != null) {
            CoverVideoPlayerView gsyVideoPlayer = (CoverVideoPlayerView) full;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }
        // A zero delay restores synchronously. Otherwise restoreNormal runs on this view after the
        // delay.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreNormal(CoverVideoPlayerView.this);
                }
            }, delay);
        }
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players must be CoverVideoPlayerView. On top of what the superclass copies, this
        // carries mShowFullAnimation over, so the copy exits fullscreen with the same animation
        // setting.
        CoverVideoPlayerView fromNormal = (CoverVideoPlayerView) from;
        CoverVideoPlayerView nn = (CoverVideoPlayerView) to;
        nn.mShowFullAnimation = fromNormal.mShowFullAnimation;
    }

    public void loadCover(String url, int width) {
        // The application context ties the load to the app lifecycle rather than an activity's,
        // and the image is centre-cropped into thumbImage.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .into(thumbImage);
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_video_full;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    public int getShrinkImageRes() {
        // Same icon as the enlarge image, so the fullscreen button looks the same in and out of
        // fullscreen.
        return R.drawable.icon_video_full;
    }

    public View getTitleBarView() {
        return this.findViewById(R.id.layout_top);
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        Debuger.printfLog("Sample hideAllWidget");
        // Sends onControlsHidden once per touch-driven show, using the same flag rule as
        // changeUiToPlayingClear.
        if (mVideoAllCallBack instanceof CoverVideoCallback && shouldNotify) {
            shouldNotify = false;
            ((CoverVideoCallback) mVideoAllCallBack).onControlsHidden();
        }
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        }
        if (hideBottom) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImage = findViewById(R.id.thumbImage);
        RelativeLayout surfaceContainer = (RelativeLayout) findViewById(R.id.surface_container);

        //封面图布局的初始化
        if (mThumbImageViewLayout != null) {
            if (mCurrentState == -1
                    || mCurrentState == 0
                    || mCurrentState == 7) {
                mThumbImageViewLayout.setVisibility(VISIBLE);
            }
        }

        // Replaces the library's fullscreen click handling with a call that always enters
        // fullscreen, using the context passed to init.
        getFullscreenButton().setOnClickListener((v) -> {
            onFullscreenClick(context, v);
        });
    }

    @Override
    public void onClickUiToggle() {
        // In a locked fullscreen, a tap only reveals the lock button. It neither toggles the
        // controls nor counts as a user touch.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Set before the super call so that any state change the toggle triggers already sees the
        // touch.
        userTouching = true;
        super.onClickUiToggle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A seek start counts as a touch, so later playing and buffering states do not hide the
        // controls.
        userTouching = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With the texture render type, the cover is left visible here and onSurfaceUpdated hides
        // it.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    public void setHideBottom(boolean hideBottom) {
        this.hideBottom = hideBottom;
    }

    public void setHideBottomProgressBar(boolean hideBottomProgressBar) {
        this.hideBottomProgressBar = hideBottomProgressBar;
    }

    public void setVideoCache(boolean cache) {
        this.mCache = cache;
    }

    public void setVideoTitle(String title) {
        this.mTitle = title;
    }

    public void setVideoUrl(String url) {
        mUrl = url;
        mOriginUrl = url;
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Any request to hide the cover layout is dropped, and only VISIBLE passes through.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small-window copy shows no start button. Its field is nulled, so later code on that
        // copy must allow for a null mStartButton.
        CoverVideoPlayerView sampleCoverVideo = (CoverVideoPlayerView) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // After preparation the controls start hidden, and the progress bar is shown unless
        // hideBottomProgressBar is set.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        if (hideBottomProgressBar) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
        } else {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        CoverVideoPlayerView sampleCoverVideo = (CoverVideoPlayerView) super.startWindowFullscreen(context, actionBar, statusBar);
        return sampleCoverVideo;
    }
}
