// Stand-in for XPopup (com.lxj:xpopup), which is not served here.
package com.lxj.xpopup.enums;

/** How a popup enters and leaves. The stand-in shows and removes popups without animating. */
public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromBottom
}
