// Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager), which is not served here.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A horizontal pager of banner pages (a ViewPager2 filled by a BaseBannerAdapter) with a row of
 * dots for the current page. With auto play it moves to the next page every interval ms, back to
 * the first after the last, while its lifecycle (setLifecycleRegistry) is resumed.
 */
public class BannerViewPager<T> extends FrameLayout {
    /** Told which page was tapped. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private final LinearLayout indicator;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private boolean resumed = true;
    private int interval = 3000;
    private int scrollDuration = 500;
    private int sliderGap;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            // Auto play jumps from the last page back to the first in this stub. The library's
            // default loop mode instead keeps scrolling forward into a copy of the first page.
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        sliderGap = dp(4);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
        return this;
    }

    /** Milliseconds between pages in auto play. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** The duration of a page change (kept; pages change without a timed animation here). */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /** Auto play runs only while this lifecycle is resumed, and stops for good when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        resumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                resumed = true;
                schedule();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                resumed = false;
                schedule();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                resumed = false;
                autoPlay = false;
                schedule();
            }
        });
        schedule();
        return this;
    }

    /** Shows (VISIBLE) or hides (INVISIBLE / GONE) the page dots. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** The space in px between two page dots. */
    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        this.sliderGap = gap;
        showDots();
        return this;
    }

    /** The space in px between neighbouring pages. */
    public BannerViewPager<T> setPageMargin(int margin) {
        viewPager.setPageTransformer(new MarginPageTransformer(Math.max(0, margin)));
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
        showDots();
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    /** Shows these items (null: none), from the first page. */
    public void refreshData(List<? extends T> list) {
        // As in the library: without an adapter there is nothing to show yet.
        if (adapter == null) return;
        adapter.setData(list);
        viewPager.setCurrentItem(0, false);
        showDots();
        schedule();
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    private void showDots() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        indicator.removeAllViews();
        if (count < 2) return;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            dot.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            if (i > 0) lp.leftMargin = sliderGap;
            indicator.addView(dot, lp);
        }
    }

    private void schedule() {
        handler.removeCallbacks(nextPage);
        if (autoPlay && resumed && isAttachedToWindow()) handler.postDelayed(nextPage, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
