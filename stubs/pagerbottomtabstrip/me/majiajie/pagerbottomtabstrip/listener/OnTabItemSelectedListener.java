// Stand-in for pager-bottom-tab-strip (me.majiajie:pager-bottom-tab-strip), which is not served here.
package me.majiajie.pagerbottomtabstrip.listener;

/** Told when a tab becomes selected, or is selected again while already selected. */
public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
