// Stand-in for XPopup (com.lxj:xpopup), which is not served here.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** The settings an XPopup.Builder collects and hands to the popup it builds. */
public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss = false;
    /**
     * Ignored here; XPopup lets a bottom popup be dragged down to close when this is set.
     */
    public boolean enableDrag = true;
    public boolean autoDismiss = true;
    public boolean isDarkTheme = false;
    public PopupAnimation popupAnimation = null;
    public View atView = null;
    public int offsetX = 0;
    public int offsetY = 0;
}
