// Stand-in for pager-bottom-tab-strip (me.majiajie:pager-bottom-tab-strip), which is not served here.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One tab of a PageNavigationView. */
public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setChecked(boolean checked);

    /** Shows a red dot on the tab, or hides it. */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract String getTitle();
}
