/*
 * Draws a date header and a dashed vertical strip beside each visible RecyclerView child, taking
 * the date from the child's tag. Sizes and paints come from function objects passed to lazy, so
 * each value is resolved on first use and then reused for this decoration.
 */
package unnamed

import com.rensanix.ringme.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DateHeaderDecoration2(context: Context) : RecyclerView.ItemDecoration() {
    private val labelPaint by lazy(LabelPaintFactory)

    private val tagPaint by lazy(TagPaintFactory)

    private val fillPaint by lazy(FillPaintFactory)

    private val headerHeight by lazy(HeaderHeightDimen)

    private val headerOffset by lazy(HeaderOffsetDimen)

    private val leftInset by lazy(LeftInsetDimen)

    private val topOffset by lazy(TopOffsetDimen)

    private val barWidth by lazy(BarWidthDimen)

    private val startMargin by lazy(SegmentLeftDimen)

    private val segmentHeight by lazy(SegmentHeightDimen)

    private val segmentGap by lazy(SegmentGapDimen)

    private val segmentLeft by lazy(StartMarginDimen)

    private val segmentRight by lazy {
        // The right edge is the timeline_start_margin pixels plus startMargin, which comes from
        // SegmentLeftDimen.
        AppUpdateHelper.pixelDimen(R.dimen.timeline_start_margin).toFloat() + startMargin
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Reserves barWidth on the left, topOffset above and leftInset on the right of every
        // child, with no bottom space.
        outRect.set(barWidth, topOffset, leftInset, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val date = child.getTag()

            // Tag holds the date as an eight-character yyyyMMdd string
            date?.let {
                // A tag whose text is not exactly eight characters is skipped, which keeps the
                // substring ranges below in bounds.
                if (it.toString().length == 8) {
                    val day = date.toString().substring(6, 8)
                    val month = date.toString().substring(4, 6)
                    val year = date.toString().substring(0, 4)

                    // The block spans from leftInset to leftInset plus twice barWidth, between
                    // headerOffset and headerHeight above the child's top.
                    c.drawRect(leftInset.toFloat(), child.top - headerOffset * 1.0f, leftInset.toFloat() + barWidth * 2, child.top - headerHeight * 1.0f, fillPaint);
                    c.drawText(day, leftInset.toFloat(), child.top - leftInset * 1.0f, labelPaint)
                    // The month and year begin 4 units past the measured width of the day text.
                    c.drawText(
                        "/" + month + "/" + year,
                        leftInset + labelPaint.measureText(day) + 4,
                        child.top - leftInset * 1.0f,
                        tagPaint
                    );
                    // Starts one step early, so the first pass lands a dash at child.top − gap;
                    // e.g. gap 4, height 8, child height 30: h = 34, w takes 0, 12, 24, and dashes
                    // start at top−4, top+8 and top+20.
                    var top = child.top - segmentGap * 2.0f - segmentHeight
                    val h = child.height + segmentGap;
                    var w = 0.0f

                    while (w < h) {
                        top += segmentGap + segmentHeight;
                        c.drawRect(segmentLeft, top, segmentRight, top + segmentGap, fillPaint);
                        w += segmentGap + segmentHeight;

                    }
                }
            }
        }
    }
}
