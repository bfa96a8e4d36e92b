// Stand-in for XPopupExt (com.lxj:xpopupext), which is not served here.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.bean.JsonBean;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom popup with one wheel over the names of its options. 确定 reports the option under the
 * wheel to the listener and closes (with no options it only closes); 取消 closes.
 */
public class CommonPickerPopup extends BottomPopupView {
    private final List<JsonBean> data = new ArrayList<>();
    private final NumberPicker wheel;
    private CommonPickerListener commonPickerListener;

    public CommonPickerPopup(Context context, List<JsonBean> data) {
        super(context);
        if (data != null) this.data.addAll(data);
        PickerPanel panel = new PickerPanel(context);
        wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        if (!this.data.isEmpty()) {
            String[] names = new String[this.data.size()];
            for (int i = 0; i < names.length; i++) names[i] = String.valueOf(this.data.get(i).getName());
            wheel.setDisplayedValues(names);
            wheel.setMaxValue(names.length - 1);
        }
        wheel.setWrapSelectorWheel(false);
        panel.wheels.addView(wheel, new LinearLayout.LayoutParams(-1, -2));
        panel.cancel.setOnClickListener(v -> dismiss());
        panel.confirm.setOnClickListener(v -> {
            int index = wheel.getValue();
            if (commonPickerListener != null && index < this.data.size()) {
                commonPickerListener.onItemSelected(index, this.data.get(index));
            }
            dismiss();
        });
        setImplView(panel.root);
    }

    public CommonPickerPopup setCommonPickerListener(CommonPickerListener listener) {
        this.commonPickerListener = listener;
        return this;
    }
}
