// Stand-in for haibin CalendarView (com.haibin:calendarview), which is not served here.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month calendar: a week bar (日 一 ... 六) over one MonthView. It opens on today's month with
 * today selected. Days whose key (Calendar.toString(), yyyyMMdd) is in the scheme map carry that
 * entry's schemes. A tap on a day selects it (onCalendarSelect(day, true)); scrollToPre / Next /
 * Current show another month and select its first day, or today in today's month
 * (onCalendarSelect(day, false), then onMonthChange(year, month)). Years outside 1900-2099 are out
 * of range (onCalendarOutOfRange). The month view class comes from setMonthView or from a
 * month_view attribute naming a MonthView subclass with a (Context) constructor.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int MIN_YEAR = 1900, MAX_YEAR = 2099;

    private final FrameLayout monthContainer;
    private MonthView monthView;
    private final int curYear, curMonth, curDay;
    private int showYear, showMonth;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            weekBar.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthContainer = new FrameLayout(context);
        addView(monthContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        String monthViewClass = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("month_view".equals(attrs.getAttributeName(i))) monthViewClass = attrs.getAttributeValue(i);
            }
        }
        Class<?> cls = MonthView.DefaultMonthView.class;
        if (monthViewClass != null && !monthViewClass.isEmpty()) {
            try {
                cls = Class.forName(monthViewClass);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("month_view class not found: " + monthViewClass, e);
            }
        }
        selected = dayOf(curYear, curMonth, curDay);
        setMonthView(cls);
    }

    /** Draws months with this MonthView subclass (it needs a (Context) constructor). */
    public void setMonthView(Class<?> cls) {
        try {
            monthView = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create month view " + cls, e);
        }
        monthContainer.removeAllViews();
        monthContainer.addView(monthView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        monthView.setup(this, showYear, showMonth);
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    /** Today's month (1-12). */
    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Replaces all marks: a map from day key (yyyyMMdd) to a Calendar holding that day's schemes; null clears. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        if (selected != null) selected = dayOf(selected.getYear(), selected.getMonth(), selected.getDay());
        monthView.invalidate();
    }

    /** Also reports the current selection at once. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
        if (listener != null && selected != null) listener.onCalendarSelect(selected, false);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /**
     * smoothScroll is ignored in this stub, here and in scrollToNext and scrollToCurrent, so the
     * month always switches at once. In the library, the month pager can animate the change when
     * it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(showMonth == 1 ? showYear - 1 : showYear, showMonth == 1 ? 12 : showMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(showMonth == 12 ? showYear + 1 : showYear, showMonth == 12 ? 1 : showMonth + 1);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        showMonth(curYear, curMonth);
    }

    private void showMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(dayOf(year, month, 1));
            return;
        }
        boolean changed = year != showYear || month != showMonth;
        showYear = year;
        showMonth = month;
        monthView.setup(this, year, month);
        boolean thisMonth = year == curYear && month == curMonth;
        selected = dayOf(year, month, thisMonth ? curDay : 1);
        if (selectListener != null) selectListener.onCalendarSelect(selected, false);
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    void onDayClicked(Calendar day) {
        selected = day;
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, true);
    }

    /** A fresh Calendar for the date, with week, today flag and the schemes set for it. */
    Calendar dayOf(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(year, month - 1, day);
        c.setWeek(j.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        c.setCurrentDay(year == curYear && month == curMonth && day == curDay);
        Calendar marked = schemes.get(c.toString());
        if (marked != null && marked.getSchemes() != null) c.setSchemes(marked.getSchemes());
        return c;
    }
}
