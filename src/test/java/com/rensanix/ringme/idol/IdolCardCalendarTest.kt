/*
 * Checks the card calendar opened from an idol's timeline. It moves to the month of the day two
 * days back, waits for that month's marks, and taps that day's cell by its coordinates in the
 * MonthView. It then checks the card shown, and that confirming hands the day back to the timeline
 * as a yyyymmdd number and closes the calendar.
 */
package com.rensanix.ringme.idol

import com.rensanix.ringme.signIn
import com.rensanix.ringme.open
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.haibin.calendarview.MonthView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.IdolCardCalenderActivity
import com.rensanix.ringme.ui.activity.TimelineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.StarIdolTimelineFragment
import java.time.LocalDate

class IdolCardCalendarTest : AppTest() {

    @Test
    fun calendarMarksTheCardDaysAndShowsTheTappedDaysCard() {
        signIn()
        val timeline = open<TimelineActivity>("/star/time_line", "key_idol_id" to 1, "key_idol_name" to "林夏")
        val idolTab = timeline.fragments[0] as StarIdolTimelineFragment
        idolTab.viewDataBinding.dateButton.performClick()
        val screen = started<IdolCardCalenderActivity>()
        val b = screen.viewDataBinding
        // the seeded card of idol 1 two days ago
        val day = LocalDate.now().minusDays(2)
        // When two days ago falls in the previous month, the calendar has to step back one month
        // first, or the tap would land in the wrong month.
        if (day.monthValue != LocalDate.now().monthValue) b.btnPrevMonth.performClick()
        // Marks are kept per month under the key year*100+month as text, so month 3 of year Y is
        // Y*100+3.
        waitUntil { screen.schemesByMonth.containsKey("${day.year * 100 + day.monthValue}") }

        val month = findMonth(b.calendarView)
        // Gives the Sunday-first column of the 1st: dayOfWeek.value % 7 turns Monday..Sunday
        // (1..7) into 1..6 and 0.
        val first = LocalDate.of(day.year, day.monthValue, 1).dayOfWeek.value % 7
        // For example, a 1st on Wednesday gives first 3, so day 15 is cell 3+14 = 17, which is row
        // 17/7 = 2 and column 17%7 = 3.
        val cell = first + day.dayOfMonth - 1
        val x = (cell % 7) * (month.width / 7f) + 2
        // Each row is taken as 56 dp high, and the +2 keeps the point just inside the cell's
        // top-left corner.
        val y = (cell / 7) * 56 * screen.resources.displayMetrics.density + 2
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same spot and time make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
        b.executePendingBindings()

        assertTrue(b.calendarView.selectedCalendar.hasScheme())
        assertEquals(View.VISIBLE, b.tvCardTitle.visibility)
        assertEquals("夏日巡演·上海站", b.tvCardTitle.text.toString())

        b.btnConfirm.performClick()
        // the timeline jumps to the picked day
        assertEquals(day.year * 10000 + day.monthValue * 100 + day.dayOfMonth, idolTab.viewModel.cardTime)
        assertTrue(screen.isFinishing)
    }

    /**
     * Searches depth-first. runCatching drops the cast failure on leaf views and firstNotNullOf's
     * failure on subtrees with no MonthView, so it throws only when the whole tree has none.
     */
    private fun findMonth(v: View): MonthView =
        if (v is MonthView) v else (0 until (v as android.view.ViewGroup).childCount).firstNotNullOf {
            runCatching { findMonth(v.getChildAt(it)) }.getOrNull()
        }
}
