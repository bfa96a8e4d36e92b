// Stand-in for XPopupExt (com.lxj:xpopupext), which is not served here.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

/** Told of each change of a TimePickerPopup's wheels and of the date confirmed. */
public interface TimePickerListener {
    void onTimeChanged(Date date);

    /** The confirmed date; view is the confirm button. */
    void onTimeConfirm(Date date, View view);

    /** The picker was closed with its cancel button. */
    default void onCancel() {
    }
}
