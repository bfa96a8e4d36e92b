// Stand-in for pager-bottom-tab-strip (me.majiajie:pager-bottom-tab-strip), which is not served here.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** A tab with an icon over a title; icon and title colour change with the checked state. */
public class NormalItemView extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private final View messageDot;
    private Drawable defaultDrawable, checkedDrawable;
    private int defaultColor = 0xFF56abe4, checkedColor = 0xFF56abe4;
    private boolean checked;

    public NormalItemView(Context context) {
        this(context, null);
    }

    public NormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        int size = Math.round(24 * density);
        column.addView(icon, new LinearLayout.LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        messageDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        messageDot.setBackground(dot);
        messageDot.setVisibility(GONE);
        int dotSize = Math.round(8 * density);
        LayoutParams lp = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = Math.round(14 * density);
        lp.topMargin = Math.round(4 * density);
        addView(messageDot, lp);
    }

    /** Sets the icons (drawable or mipmap resources; one that cannot be loaded shows nothing) and the title. */
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        defaultDrawable = load(drawableRes);
        checkedDrawable = load(checkedDrawableRes);
        this.title.setText(title);
        refresh();
    }

    private Drawable load(int res) {
        try {
            return ContextCompat.getDrawable(getContext(), res);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void setTextDefaultColor(int color) {
        defaultColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        checkedColor = color;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messageDot.setVisibility(hasMessage ? VISIBLE : GONE);
    }

    @Override
    public String getTitle() {
        return title.getText().toString();
    }

    private void refresh() {
        icon.setImageDrawable(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedColor : defaultColor);
    }
}
