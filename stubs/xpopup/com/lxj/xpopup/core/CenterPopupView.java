// Stand-in for XPopup (com.lxj:xpopup), which is not served here.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup whose content sits in the middle of the window. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        initContent();
    }
}
