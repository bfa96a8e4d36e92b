// Stand-in for XPopupExt (com.lxj:xpopupext), which is not served here.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom popup with number wheels for the fields of its {@link Mode} (year 1900-2100, month,
 * day, hour, minute), starting at the default date (now unless setDefaultDate was called).
 * Fields the mode does not show keep the default date's values; seconds are 0. 确定 reports the
 * date to the listener and closes; 取消 closes.
 */
public class TimePickerPopup extends BottomPopupView {
    public enum Mode {
        YMD, YMDHM, HM
    }

    private Mode mode = Mode.YMD;
    private Calendar defaultDate = Calendar.getInstance();
    private TimePickerListener timePickerListener;
    private final PickerPanel panel;
    private NumberPicker year, month, day, hour, minute;

    public TimePickerPopup(Context context) {
        super(context);
        panel = new PickerPanel(context);
        panel.cancel.setOnClickListener(v -> {
            if (timePickerListener != null) timePickerListener.onCancel();
            dismiss();
        });
        panel.confirm.setOnClickListener(v -> {
            if (timePickerListener != null) timePickerListener.onTimeConfirm(getDate(), v);
            dismiss();
        });
        setImplView(panel.root);
    }

    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        if (date != null) defaultDate = (Calendar) date.clone();
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.timePickerListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        boolean date = mode != Mode.HM;
        boolean time = mode != Mode.YMD;
        if (date) {
            year = wheel(1900, 2100, defaultDate.get(Calendar.YEAR));
            month = wheel(1, 12, defaultDate.get(Calendar.MONTH) + 1);
            day = wheel(1, defaultDate.getActualMaximum(Calendar.DAY_OF_MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
        }
        if (time) {
            hour = wheel(0, 23, defaultDate.get(Calendar.HOUR_OF_DAY));
            minute = wheel(0, 59, defaultDate.get(Calendar.MINUTE));
        }
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (p != day && day != null) fitDays();
            if (timePickerListener != null) timePickerListener.onTimeChanged(getDate());
        });
        panel.wheels.addView(picker, new LinearLayout.LayoutParams(0, -2, 1f));
        return picker;
    }

    /** Keeps the day wheel within the chosen month (e.g. 1-29 for February 2024). */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date the wheels show now. */
    public Date getDate() {
        Calendar c = (Calendar) defaultDate.clone();
        if (year != null) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, year.getValue());
            c.set(Calendar.MONTH, month.getValue() - 1);
            c.set(Calendar.DAY_OF_MONTH, day.getValue());
        }
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, hour.getValue());
            c.set(Calendar.MINUTE, minute.getValue());
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
