// Stand-in for XPopup (com.lxj:xpopup), which is not served here.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup shown over the whole window of its activity: show() puts this view (a full-window shade,
 * dimmed when hasShadowBg) on the activity's decor view, with the popup's own content in
 * {@link #contentContainer}; dismiss() takes it off again. The content is the layout named by
 * {@link #getImplLayoutId()}, inflated when the popup is built (or at the latest on the first
 * show), so findViewById works before show(). onCreate() runs once, at the first show.
 */
public abstract class BasePopupView extends FrameLayout {
    /** The shade colour behind a popup with hasShadowBg. */
    public static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the popup's own content; taps on it do not reach the shade. */
    protected final FrameLayout contentContainer;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        addView(contentContainer, getContentLayoutParams());
        // A tap on the shade, outside the content, closes the popup when the settings allow it.
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !showing) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        });
    }

    /** Where the content sits in the window; each kind of popup places it its own way. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** The layout of the popup's content; 0 when the popup builds its content in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the content layout into the container once. */
    protected void initContent() {
        if (implView != null) return;
        int id = getImplLayoutId();
        if (id == 0) return;
        implView = LayoutInflater.from(getContext()).inflate(id, contentContainer, false);
        contentContainer.addView(implView);
    }

    /** Puts content built in code into the container (for popups without a layout). */
    protected void setImplView(View view) {
        implView = view;
        contentContainer.addView(view);
    }

    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) return this;
        initContent();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        applyBackground();
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        beforeShow();
        requestFocus();
        onShow();
        return this;
    }

    /**
     * Removes the view at once; XPopup first plays the dismiss animation, so its onDismiss runs
     * later.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    public boolean isShow() {
        return showing;
    }

    protected void applyBackground() {
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
    }

    /** Runs once, at the first show, after the content is in place. */
    protected void onCreate() {
    }

    /** Runs at every show, before the popup is visible. */
    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Runs after a dismiss when the builder set isDestroyOnDismiss. */
    protected void onDestroy() {
    }

    protected int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
