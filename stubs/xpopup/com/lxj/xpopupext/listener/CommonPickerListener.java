// Stand-in for XPopupExt (com.lxj:xpopupext), which is not served here.
package com.lxj.xpopupext.listener;

import com.lxj.xpopupext.bean.JsonBean;

/** Told which option of a CommonPickerPopup was confirmed. */
public interface CommonPickerListener {
    void onItemSelected(int index, JsonBean data);
}
