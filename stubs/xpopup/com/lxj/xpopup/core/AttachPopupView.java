// Stand-in for XPopup (com.lxj:xpopup), which is not served here.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup shown just below the builder's atView (moved by offsetX / offsetY), kept inside the
 * window; without an atView it sits in the middle.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        initContent();
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        View atView = popupInfo.atView;
        if (atView == null) {
            lp.gravity = Gravity.CENTER;
            lp.leftMargin = lp.topMargin = 0;
        } else {
            int[] at = new int[2];
            int[] self = new int[2];
            atView.getLocationInWindow(at);
            getLocationInWindow(self);
            // Always below the atView here; XPopup's AttachPopupView puts the popup above it when
            // there is too little room below.
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = Math.max(0, at[0] - self[0] + popupInfo.offsetX);
            lp.topMargin = Math.max(0, at[1] - self[1] + atView.getHeight() + popupInfo.offsetY);
        }
        contentContainer.setLayoutParams(lp);
        // Once measured, content that would run past the right edge is moved left.
        post(() -> {
            int overflow = contentContainer.getRight() - getWidth();
            if (overflow > 0) {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
                p.leftMargin = Math.max(0, p.leftMargin - overflow);
                contentContainer.setLayoutParams(p);
            }
        });
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }
}
