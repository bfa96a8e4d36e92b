// Stand-in for haibin CalendarView (com.haibin:calendarview), which is not served here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one month as a grid of 7 columns (Sunday first), one row per week, the days of other
 * months left empty. For each day it calls onDrawSelected (selected day only; when that returns
 * true the scheme is not drawn again by onDrawScheme), onDrawScheme (days with schemes) and
 * onDrawText, with x / y the top-left corner of the day's cell of size mItemWidth x mItemHeight.
 * A tap on a day selects it. Subclasses have a (Context) constructor and are set with
 * CalendarView.setMonthView or the month_view attribute.
 */
public abstract class MonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView host;
    int year;
    int month;
    private int offset;     // empty cells before day 1
    private int days;

    public MonthView(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        mCurMonthTextPaint.setColor(0xFF333333);
        mCurMonthTextPaint.setTextSize(15 * sp);
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectTextPaint.setColor(0xFF4F80FF);
        mSelectTextPaint.setTextSize(15 * sp);
        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemePaint.setColor(0x334F80FF);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x224F80FF);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mItemHeight = Math.round(56 * context.getResources().getDisplayMetrics().density);
    }

    void setup(CalendarView host, int year, int month) {
        this.host = host;
        this.year = year;
        this.month = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        requestLayout();
        invalidate();
    }

    private int rows() {
        return (offset + days + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        setMeasuredDimension(width, rows() * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (host == null) return;
        mItemWidth = getWidth() / 7;
        Calendar selected = host.getSelectedCalendar();
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            int x = (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            Calendar calendar = host.dayOf(year, month, d);
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = calendar.equals(selected);
            boolean selectionDrawn = isSelected && onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (hasScheme && !selectionDrawn) onDrawScheme(canvas, calendar, x, y);
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || host == null || mItemWidth == 0) return false;
        int col = Math.min(6, (int) (event.getX() / mItemWidth));
        int row = (int) (event.getY() / mItemHeight);
        int d = row * 7 + col - offset + 1;
        if (d >= 1 && d <= days) {
            host.onDayClicked(host.dayOf(year, month, d));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Draws the selected day's look; returns true when that look also shows its scheme. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

    /** The month view used when none is set: a tinted disc for the selected day, a dot for a scheme. */
    static class DefaultMonthView extends MonthView {
        public DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f,
                    mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight * 0.06f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                  boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint : mCurMonthTextPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y + mItemHeight / 2f + (fm.bottom - fm.top) / 2f - fm.bottom;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, baseline, paint);
        }
    }
}
