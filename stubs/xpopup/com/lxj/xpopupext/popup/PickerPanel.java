// Stand-in for XPopupExt (com.lxj:xpopupext), which is not served here.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The shared look of the pickers: a white panel with a 取消 / 确定 bar above a row of wheels. */
final class PickerPanel {
    final LinearLayout root;
    final LinearLayout wheels;
    final TextView cancel;
    final TextView confirm;

    PickerPanel(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(0xFF999999);
        cancel.setPadding(pad, pad, pad, pad);
        confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFF4F80FF);
        confirm.setPadding(pad, pad, pad, pad);
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
    }
}
