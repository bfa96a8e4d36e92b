/*
 * Draws each day cell of a month grid for the haibin calendar view. All drawing happens in
 * onDrawText: the day number, or "今" for today, is centred in the cell, and a circle in the scheme
 * paint goes behind days that have a scheme. A selected day is drawn with the bold selected paint
 * and has an underline. onDrawScheme draws nothing, and onDrawSelected draws nothing and returns
 * true. Sizes come lazily from dimension resources, and the text baselines are derived from font
 * metrics.
 */
package com.rensanix.ringme.ui.widget.calender

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import com.blankj.utilcode.util.ColorUtils
import com.rensanix.ringme.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import unnamed.AppUpdateHelper

/**
 * 自定义日历的月视图
 */
@SuppressLint("ViewConstructor")
class CustomMonthView(context: Context) : MonthView(context) {

    private val lineWidth by lazy { AppUpdateHelper.pixelDimen(R.dimen.calender_day_under_line_width) }
    private val lineHeight by lazy { AppUpdateHelper.pixelDimen(R.dimen.calender_day_under_line_height).toFloat() }
    private val lineMarginTop by lazy { AppUpdateHelper.pixelDimen(R.dimen.calender_day_under_line_margin_top) }
    private val circleRadius by lazy { AppUpdateHelper.pixelDimen(R.dimen.calender_day_circle_radius).toFloat() }

    /**
     * The stroke width is lineHeight, so the underline is lineHeight thick.
     */
    private val curDateLinePaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = ColorUtils.getColor(R.color.purple)
            strokeWidth = lineHeight
            isAntiAlias = true
        }
    }

    // 文字垂直居中时相对中心点的基线偏移
    private val curMonthTextBaseline: Float by lazy {
        mCurMonthTextPaint.run {
            // Example: with top -30 and bottom 8, (8 - -30) / 2 - 8 = 11. Drawing at cy + 11
            // centres the text box on cy.
            val fontMetrics = fontMetrics
            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        }
    }

    /**
     * This is computed from mSelectTextPaint on its own, because that paint can differ from the
     * current-month paint. Being lazy, it is read after init has set the bold typeface.
     */
    private val selectTextBaseline: Float by lazy {
        mSelectTextPaint.run {
            val fontMetrics = fontMetrics
            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        }
    }

    /**
     * Centre alignment lets drawText at cx centre the text across the cell.
     */
    init {
        mSelectTextPaint.apply {
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        mCurMonthTextPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {

    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
    ) {

        // (cx, cy) is the cell centre, found from the cell's top-left corner (x, y) and the item
        // size.
        val cx = x + mItemWidth / 2.0f
        val cy = y + mItemHeight / 2.0f
        var text = calendar.day.toString()
        // Today shows "今" instead of its number, whether it is selected or not.
        if (calendar.isCurrentDay) {
            text = "今"
        }

        if (isSelected) {

            if (hasScheme) {
                canvas.drawCircle(cx, cy, circleRadius, mSchemePaint)
            }

            canvas.drawText(text, cx, cy + selectTextBaseline, mSelectTextPaint)
            // The underline's height comes from curMonthTextBaseline, not the selected baseline,
            // and it sits lineMarginTop + lineHeight below that line. Its lineWidth is split half
            // to each side of cx.
            canvas.drawLine(
                cx - lineWidth / 2,
                cy + curMonthTextBaseline + lineMarginTop + lineHeight,
                cx + lineWidth / 2,
                cy + curMonthTextBaseline + lineMarginTop + lineHeight,
                curDateLinePaint
            )
        } else {

            // The text is the same in both branches. A scheme only adds the circle, which is drawn
            // first so the text lies on top of it.
            if (hasScheme) {
                canvas.drawCircle(cx, cy, circleRadius, mSchemePaint)
                canvas.drawText(
                    text,
                    cx,
                    cy + curMonthTextBaseline,
                    mCurMonthTextPaint
                )
            } else {
                canvas.drawText(
                    text,
                    cx,
                    cy + curMonthTextBaseline,
                    mCurMonthTextPaint
                )
            }
        }
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
    ): Boolean {
        // Nothing is drawn here; the selected look comes entirely from onDrawText.
        return true
    }

}
