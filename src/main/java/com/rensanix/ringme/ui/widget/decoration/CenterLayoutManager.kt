/*
 * Makes smooth scrolling in a linear list stop with the target item centred.
 * smoothScrollToPosition builds a CenterSmoothScroller for the requested position and hands it to
 * startSmoothScroll. That scroller then decides both where the item stops and how fast it gets
 * there.
 */
package com.rensanix.ringme.ui.widget.decoration

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes)
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val centerSmoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }


    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        //把item的中心滚动到RecyclerView的中心
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the shift that moves the item's midpoint onto the box midpoint, and ignores
            // snapPreference. For example, box 0..1000 and view 100..300 give 500 - 200 = 300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: at 400 dpi this is 0.25, so 1000 px take about 250 ms.
            return 100f / displayMetrics.densityDpi
        }
    }
}
