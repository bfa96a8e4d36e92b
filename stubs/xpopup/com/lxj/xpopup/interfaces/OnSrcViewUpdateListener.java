// Stand-in for XPopup (com.lxj:xpopup), which is not served here.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/** Told which page an image viewer now shows, so the caller can point it at a new source view. */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
