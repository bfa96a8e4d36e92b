/*
 * Lets the user pick a date on a month calendar for one idol, marking days that have cards and
 * showing the card for the selected day. Card lists from viewModel.reload or refresh arrive in
 * onDataLoaded, and updateSchemes marks those days and caches them in schemesByMonth, so a month
 * that is already cached is not fetched again. Selecting a day updates the header and calls
 * showCalendarDetail, which reads the same cache. Confirming posts the chosen date as a yyyyMMdd
 * integer on the EventBus and closes the screen.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar
import unnamed.CardTimeEvent
import org.greenrobot.eventbus.EventBus
import unnamed.GalleryListView
import unnamed.ActivityIdolCardCalenderLayoutBinding
import unnamed.IdolCardCalendarViewModel
import unnamed.IdolCardViewModel
import unnamed.ListItem
import unnamed.NavIcon
import unnamed.NavigationRoutes
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/card/sel/calender")
class IdolCardCalenderActivity : MvvmBaseActivity<ActivityIdolCardCalenderLayoutBinding, IdolCardCalendarViewModel>(),
    GalleryListView {
    /**
     * Read from the "key_idol_id" extra in onCreate, with 0 when absent, and passed to reload and
     * openCardList.
     */
    var idolId = 0
    /**
     * Cache keyed by month as a yyyyMM string; each value maps the card's yyyyMMdd date string to
     * the marked Calendar for that day.
     */
    val schemesByMonth = mutableMapOf<String, MutableMap<String, Calendar>>()

    /**
     * Splits a yyyyMMdd integer into fields, e.g. 20240315 gives year 2024, month 3, day 15, and
     * stores the card itself as the scheme's obj so showCalendarDetail can get it back.
     */
    fun IdolCardViewModel.toCalendar(): Calendar {
        val scheme = Calendar.Scheme().apply { obj = this@toCalendar }
        return Calendar().apply {
            year = this@toCalendar.date / 10000
            month = this@toCalendar.date / 100 % 100
            day = this@toCalendar.date % 100
            addScheme(scheme)
        }
    }

    override fun createViewModel(): IdolCardCalendarViewModel {
        return ViewModelProvider(this).get(IdolCardCalendarViewModel::class.java)
    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int = R.layout.activity_idol_card_calender_layout

    override fun onDataLoaded(viewModels: List<ListItem>, hasMore: Boolean) {
        updateSchemes(viewModels)
    }

    override fun getBindingVariable(): Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init();
        initTitleBar("选择日期", NavIcon.BACK)
        // The id must be read before reload below, or the first request would use the default 0.
        idolId = intent.getIntExtra("key_idol_id", 0)

        // 设置上一月按钮点击事件
        binding.btnPrevMonth.setOnClickListener {
            viewDataBinding.calendarView.scrollToPre(true)
        }

        // 设置下一月按钮点击事件
        binding.btnNextMonth.setOnClickListener {
            viewDataBinding.calendarView.scrollToNext(true)
        }
        // Starts the header at the current month, without zero padding, e.g. "2024.3".
        binding.tvTime.text =
            "${binding.calendarView.curYear}.${binding.calendarView.curMonth}"
        viewModel.reload(idolId)

        // 设置日期选择监听
        viewDataBinding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                binding.tvTime.text =
                    "${calendar.getYear()}.${calendar.getMonth()}"
                showCalendarDetail(calendar)
            }

            override fun onCalendarOutOfRange(calendar: Calendar) {
            }
        })


        // 设置月份切换监听
        viewDataBinding.calendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                // Month key as yyyyMM, e.g. 2024 and 3 give 202403, the same form updateSchemes
                // uses.
                val key = year * 100 + month

                if (schemesByMonth.containsKey(key.toString())) {
                    binding.calendarView.setSchemeDate(schemesByMonth[key.toString()])
                } else {
                    // On a cache miss the month is fetched, and the results come back through
                    // onDataLoaded into updateSchemes.
                    viewModel.setYearMonth(key)
                    viewModel.refresh()
                }
            }
        })
        binding.btnToday.setOnClickListener {
            viewDataBinding.calendarView.scrollToCurrent(true)
        }
        viewDataBinding.btnCardList.setOnClickListener { NavigationRoutes.openCardList(idolId) }
        binding.btnConfirm.setOnClickListener {
            val c = binding.calendarView.selectedCalendar
            // Packs the selected day into yyyyMMdd, e.g. 2024-03-15 becomes 20240315.
            val event = CardTimeEvent(c.year * 10000 + c.month * 100 + c.day)
            EventBus.getDefault().post(event)
            finish()
        }
    }

    fun showCalendarDetail(calendar: Calendar) {
        binding.tvDataTime.setText(
            "${calendar.year}.${calendar.month}.${calendar.day}  ${getWeekdayName(calendar.week)}"
        )
        // Detail lookup uses two levels: the month key (yyyyMM), then the Calendar's string form.
        // A card is shown only when both keys are present.
        val monthKey = (calendar.year * 100 + calendar.month).toString()
        // This has to match the key updateSchemes builds from the card's yyyyMMdd integer, or the
        // day shows as having no card.
        val dateKey = calendar.toString()
        if (schemesByMonth.containsKey(monthKey)) {
            if (schemesByMonth[monthKey]?.containsKey(dateKey) == true) {
                binding.hasSchemes = true
                // Only the first scheme of a day is shown as the card.
                val x = schemesByMonth[monthKey]?.get(dateKey)?.schemes?.size ?: 0
                if (x > 0) {
                    val scheme = schemesByMonth[monthKey]?.get(dateKey)?.schemes?.get(0)?.obj
                    if (scheme != null && scheme is IdolCardViewModel) {
                        binding.card = scheme
                    }
                }
                return
            }
        }
        binding.hasSchemes = false
    }


    fun updateSchemes(list: List<ListItem>?) {
        // An empty result is neither marked nor cached, so that month is fetched again each time
        // it is shown.
        if (list.isNullOrEmpty())
            return
        val schemeMap = mutableMapOf<String, Calendar>()
        val calendar = binding.calendarView.selectedCalendar
        // The cache key comes from the currently selected day's month, not from the dates in the
        // list.
        val key = (calendar.year * 100 + calendar.month).toString()
        list.forEach {
            if (it is IdolCardViewModel) {
                schemeMap[it.date.toString()] = it.toCalendar()
            }
        }
        binding.calendarView.setSchemeDate(schemeMap)
        schemesByMonth[key] = schemeMap
        showCalendarDetail(calendar)

    }

    override fun showError(message: String) {
    }

    // 获取星期几的中文表示
    fun getWeekdayName(week: Int): String {
        // Any value outside 1 to 6, including 0, maps to Sunday.
        return when (week) {
            1 -> "星期一"
            2 -> "星期二"
            3 -> "星期三"
            4 -> "星期四"
            5 -> "星期五"
            6 -> "星期六"
            else -> "星期日"
        }
    }

    override fun showEmpty() {
    }

}
