// Stand-in for XPopup (com.lxj:xpopup), which is not served here.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A title, a message and cancel / confirm buttons. With a bindLayoutId the caller's layout is used;
 * its views are found by the ids tv_title, tv_content, tv_cancel and tv_confirm. Without one the
 * content is built in code. A button click calls its listener and then, with autoDismiss (the
 * default), closes the popup. An empty title or message is hidden, and isHideCancel hides cancel.
 */
public class ConfirmPopupView extends CenterPopupView {
    protected int bindLayoutId;
    public TextView tv_title, tv_content, tv_cancel, tv_confirm;
    protected CharSequence title, content, cancelText, confirmText;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    public boolean isHideCancel = false;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        if (bindLayoutId != 0) {
            initContent();
            View root = getPopupImplView();
            tv_title = find(root, "tv_title");
            tv_content = find(root, "tv_content");
            tv_cancel = find(root, "tv_cancel");
            tv_confirm = find(root, "tv_confirm");
        } else {
            buildDefaultContent(context);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    private TextView find(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id == 0 || root == null ? null : root.findViewById(id);
        return v instanceof TextView ? (TextView) v : null;
    }

    private void buildDefaultContent(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(20), dp(20), dp(20), dp(8));
        box.setMinimumWidth(dp(280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        box.setBackground(bg);
        tv_title = text(context, 17);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_content = text(context, 15);
        tv_content.setPadding(0, dp(12), 0, dp(12));
        box.addView(tv_title);
        box.addView(tv_content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        tv_cancel = text(context, 15);
        tv_confirm = text(context, 15);
        tv_cancel.setPadding(dp(16), dp(10), dp(16), dp(10));
        tv_confirm.setPadding(dp(16), dp(10), dp(16), dp(10));
        tv_cancel.setText("取消");
        tv_confirm.setText("确定");
        tv_confirm.setTextColor(0xFF4F80FF);
        buttons.addView(tv_cancel);
        buttons.addView(tv_confirm);
        box.addView(buttons);
        tv_title.setId(View.generateViewId());
        tv_content.setId(View.generateViewId());
        tv_cancel.setId(View.generateViewId());
        tv_confirm.setId(View.generateViewId());
        box.setLayoutParams(new ViewGroup.LayoutParams(dp(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        setImplView(box);
    }

    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(0xFF333333);
        return tv;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        if (tv_title != null && !TextUtils.isEmpty(title)) tv_title.setText(title);
        if (tv_content != null && !TextUtils.isEmpty(content)) tv_content.setText(content);
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if (tv_cancel != null && !TextUtils.isEmpty(cancelText)) tv_cancel.setText(cancelText);
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        if (tv_confirm != null && !TextUtils.isEmpty(confirmText)) tv_confirm.setText(confirmText);
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public TextView getTitleTextView() {
        return tv_title;
    }

    public TextView getContentTextView() {
        return tv_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (tv_title != null && TextUtils.isEmpty(title)) tv_title.setVisibility(GONE);
        if (tv_content != null && TextUtils.isEmpty(content)) tv_content.setVisibility(GONE);
        if (tv_cancel != null) {
            if (isHideCancel) tv_cancel.setVisibility(GONE);
            tv_cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                if (popupInfo.autoDismiss) dismiss();
            });
        }
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                if (popupInfo.autoDismiss) dismiss();
            });
        }
        if (popupInfo.isDarkTheme && bindLayoutId == 0) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFF333333);
            bg.setCornerRadius(dp(10));
            getPopupImplView().setBackground(bg);
            tv_title.setTextColor(Color.WHITE);
            tv_content.setTextColor(Color.WHITE);
            tv_cancel.setTextColor(Color.WHITE);
        }
    }
}
