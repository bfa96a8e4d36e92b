/*
 * A ViewPager that ignores user swipes unless setScanScroll(true) is called; swiping is off by
 * default.
 */
package com.rensanix.ringme.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager{

    private var scanScroll: Boolean = false

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    fun setScanScroll(scanScroll: Boolean) {
        this.scanScroll = scanScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When scanScroll is false, the && skips super, so the drag is neither intercepted from
        // children nor handled here.
        return scanScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // 设置是否允许滑动，viewpager默认是可以拖动滑动的
        // 如果允许滑动，就交给父类处理
        return scanScroll && super.onTouchEvent(ev)
    }
}
