// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which is not served here. A player is a
// device decoder and renderer: this one keeps the player state and runs the callbacks, and shows no video.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * A video player view and its state: setUp(url, cache, title) makes it ready (normal state);
 * startPlayLogic() prepares it (preparing, onStartPrepared) and, on the next main-loop turn, plays
 * it (playing, onPrepared) as the one shared player of GSYVideoManager. The start button starts /
 * pauses / resumes, a tap on the picture toggles the controls, the fullscreen button opens a copy
 * of the player over the whole activity. Nothing is decoded or drawn: the picture area stays black
 * and the clock stays at 00:00.
 *
 * The views come from getLayoutId()'s layout when a subclass gives one, found by the ids
 * surface_container, thumb, layout_top, back, title, start, layout_bottom, current, progress,
 * total, fullscreen, bottom_progressbar and lock_screen; any that is missing is built in code.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final int FULLSCREEN_ID = View.generateViewId();
    private static final int SMALL_ID = View.generateViewId();

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mFullAnimEnd = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mAutoFullWithSize;
    protected boolean mNeedAutoAdaptation;
    protected OrientationUtils mOrientationUtils;
    /** For a fullscreen or small copy: the player it was opened from. */
    protected GSYBaseVideoPlayer mOriginPlayer;

    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected View mStartButton;
    protected TextView mCurrentTimeTextView;
    protected SeekBar mProgressBar;
    protected TextView mTotalTimeTextView;
    protected ImageView mFullscreenButton;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout of the player's views; 0 builds them all in code. */
    public int getLayoutId() {
        // Returns 0, so a subclass that does not override it gets every view built in code by
        // init; in the library this method is abstract and each player supplies its own layout.
        return 0;
    }

    /**
     * Returns 0, so the fullscreen button falls back to a platform icon, where the library's
     * default is its own enlarge drawable.
     */
    public int getEnlargeImageRes() {
        return 0;
    }

    /**
     * Returns 0, so the fullscreen copy's button also falls back to a platform icon, where the
     * library's default is its own shrink drawable.
     */
    public int getShrinkImageRes() {
        return 0;
    }

    public void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            try {
                LayoutInflater.from(context).inflate(layoutId, this, true);
            } catch (RuntimeException ignored) {
                // no such layout here: every view is built in code below
            }
        }
        int dp = Math.round(getResources().getDisplayMetrics().density);
        mTextureViewContainer = find("surface_container", ViewGroup.class);
        if (mTextureViewContainer == null) {
            mTextureViewContainer = new FrameLayout(context);
            mTextureViewContainer.setBackgroundColor(Color.BLACK);
            addView(mTextureViewContainer, 0, new LayoutParams(-1, -1));
        }
        mThumbImageViewLayout = find("thumb", ViewGroup.class);
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new RelativeLayout(context);
            addView(mThumbImageViewLayout, new LayoutParams(-1, -1));
        }
        mTopContainer = find("layout_top", ViewGroup.class);
        if (mTopContainer == null) {
            mTopContainer = new LinearLayout(context);
            addView(mTopContainer, new LayoutParams(-1, -2, Gravity.TOP));
        }
        mBackButton = find("back", ImageView.class);
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            mBackButton.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
            mTopContainer.addView(mBackButton);
        }
        mTitleTextView = find("title", TextView.class);
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setTextColor(Color.WHITE);
            mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            mTopContainer.addView(mTitleTextView);
        }
        mStartButton = find("start", View.class);
        if (mStartButton == null) {
            ImageView start = new ImageView(context);
            addView(start, new LayoutParams(48 * dp, 48 * dp, Gravity.CENTER));
            mStartButton = start;
        }
        mBottomContainer = find("layout_bottom", ViewGroup.class);
        if (mBottomContainer == null) {
            LinearLayout bottom = new LinearLayout(context);
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            addView(bottom, new LayoutParams(-1, 40 * dp, Gravity.BOTTOM));
            mBottomContainer = bottom;
        }
        mCurrentTimeTextView = find("current", TextView.class);
        if (mCurrentTimeTextView == null) mCurrentTimeTextView = bottomText(context);
        mProgressBar = find("progress", SeekBar.class);
        if (mProgressBar == null) {
            mProgressBar = new SeekBar(context);
            mBottomContainer.addView(mProgressBar, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        mTotalTimeTextView = find("total", TextView.class);
        if (mTotalTimeTextView == null) mTotalTimeTextView = bottomText(context);
        mFullscreenButton = find("fullscreen", ImageView.class);
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
            mFullscreenButton.setPadding(8 * dp, 8 * dp, 8 * dp, 8 * dp);
            mBottomContainer.addView(mFullscreenButton);
        }
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class);
        if (mBottomProgressBar == null) {
            mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            addView(mBottomProgressBar, new LayoutParams(-1, 2 * dp, Gravity.BOTTOM));
        }
        mLockScreen = find("lock_screen", ImageView.class);
        if (mLockScreen == null) {
            mLockScreen = new ImageView(context);
            mLockScreen.setVisibility(GONE);
            addView(mLockScreen, new LayoutParams(40 * dp, 40 * dp, Gravity.CENTER_VERTICAL | Gravity.START));
        }
        mCurrentTimeTextView.setText("00:00");
        mTotalTimeTextView.setText("00:00");
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        setImage(mFullscreenButton, getEnlargeImageRes(), android.R.drawable.ic_menu_crop);
        mStartButton.setOnClickListener(this);
        mTextureViewContainer.setOnClickListener(this);
        mThumbImageViewLayout.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
        updateStartImage();
    }

    private TextView bottomText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        mBottomContainer.addView(tv);
        return tv;
    }

    private void setImage(ImageView view, int res, int fallback) {
        try {
            view.setImageResource(res != 0 ? res : fallback);
        } catch (RuntimeException e) {
            view.setImageResource(fallback);
        }
    }

    private <T extends View> T find(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    // ---- set up and playback ----

    /** Readies the player for url; the title shows in the top bar. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // The playing state is reached without loading any media, so a bad or unreachable url
        // never leads to onPlayError or the error state here as it can in the library.
        post(this::onPrepared);
    }

    /** The (simulated) decoder is ready: the video plays. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        startAfterPrepared();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    public void startAfterPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Playback ended by a release: back to the normal (not started) state. */
    public void onCompletion() {
        GSYVideoManager.instance().clearCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        onCompletion();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    /** The start button shows pause while playing, play otherwise. */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    public abstract void changeUiToNormal();

    public abstract void changeUiToPreparingShow();

    public abstract void changeUiToPlayingShow();

    public abstract void changeUiToPlayingClear();

    public abstract void changeUiToPlayingBufferingShow();

    public abstract void changeUiToPauseShow();

    public abstract void changeUiToCompleteShow();

    public abstract void changeUiToError();

    public abstract void hideAllWidget();

    public abstract void onClickUiToggle();

    public void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    // ---- clicks and touches ----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout && mCurrentState == CURRENT_STATE_NORMAL) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
            startPlayLogic();
        } else if (v == mTextureViewContainer || v == mThumbImageViewLayout) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
                else mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
            }
            onClickUiToggle();
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen && mOriginPlayer != null) mOriginPlayer.clearFullscreenLayout();
            else startWindowFullscreen(getContext(), false, true);
        } else if (v == mBackButton && mIfCurrentIsFullscreen && mOriginPlayer != null) {
            mOriginPlayer.clearFullscreenLayout();
        }
    }

    protected void clickStartIcon() {
        VideoAllCallBack cb = mVideoAllCallBack;
        boolean full = mIfCurrentIsFullscreen;
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (cb != null) {
                    if (full) cb.onClickStopFullscreen(mOriginUrl, mTitle, this);
                    else cb.onClickStop(mOriginUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (cb != null) {
                    if (full) cb.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                    else cb.onClickResume(mOriginUrl, mTitle, this);
                }
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            case CURRENT_STATE_ERROR:
                if (cb != null) cb.onClickStartError(mOriginUrl, mTitle, this);
                startPlayLogic();
                break;
            default:
                if (mOriginUrl == null || mOriginUrl.isEmpty()) return;
                if (cb != null) cb.onClickStartIcon(mOriginUrl, mTitle, this);
                startPlayLogic();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false without handling the touch, so the library's swipe gestures for seeking,
        // volume and brightness, and their onTouchScreenSeek callbacks, never happen.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the callback fires. The library seeks the video to the released seek bar position,
        // but nothing moves here, and playback never advances the seek bar.
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            else mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
        }
    }

    /** A renderer's surface is ready (never called here: nothing renders). */
    public void onSurfaceAvailable(Surface surface) {
    }

    /** A frame was drawn (never called here: nothing renders). */
    public void onSurfaceUpdated(Surface surface) {
    }

    // ---- fullscreen and small window ----

    public int getFullId() {
        return FULLSCREEN_ID;
    }

    public int getSmallId() {
        return SMALL_ID;
    }

    /** Opens a copy of this player over the whole activity; it takes over playback. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here, where the library hides the action bar and
        // status bar for the fullscreen copy when they are true. The copy is also added without
        // the animation the library plays when mShowFullAnimation is set.
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(getFullId());
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full = copy();
        full.setId(getFullId());
        full.mIfCurrentIsFullscreen = true;
        full.mOriginPlayer = this;
        cloneParams(this, full);
        full.setBackgroundColor(Color.BLACK);
        setImage(full.mFullscreenButton, full.getShrinkImageRes(), android.R.drawable.ic_menu_crop);
        content.addView(full, new LayoutParams(-1, -1));
        mOrientationUtils = new OrientationUtils(activity, full);
        if (GSYVideoManager.instance().getCurrentPlayer() == this) GSYVideoManager.instance().setCurrentPlayer(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Closes the fullscreen copy (called on the player it was opened from). */
    public void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        backToNormal();
    }

    /** Removes the fullscreen copy and takes playback back in the state the copy had. */
    protected void backToNormal() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View view = content.findViewById(getFullId());
        int state = mCurrentState;
        if (view instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) view;
            state = full.mCurrentState;
            content.removeView(full);
            if (GSYVideoManager.instance().getCurrentPlayer() == full) GSYVideoManager.instance().setCurrentPlayer(this);
        }
        mIfCurrentIsFullscreen = false;
        setStateAndUi(state);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    /** Opens a small copy of this player (size in px) at the bottom right of the activity. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(getSmallId());
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer small = copy();
        small.setId(getSmallId());
        small.mOriginPlayer = this;
        cloneParams(this, small);
        content.addView(small, new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        if (GSYVideoManager.instance().getCurrentPlayer() == this) GSYVideoManager.instance().setCurrentPlayer(small);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, small);
        return small;
    }

    /** Copies url, title, callback, settings and state from one player to another. */
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mLockCurScreen = from.mLockCurScreen;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mNeedAutoAdaptation = from.mNeedAutoAdaptation;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
        to.setStateAndUi(from.mCurrentState);
    }

    private GSYBaseVideoPlayer copy() {
        try {
            return getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass() + " needs a (Context) constructor", e);
        }
    }

    // ---- settings and views ----

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Whether swipes adjust volume, brightness and position (no such gestures here). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether fullscreen follows the video's shape (turning the screen for a wide video). */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedAutoAdaptation(boolean needAutoAdaptation) {
        mNeedAutoAdaptation = needAutoAdaptation;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }
}
