/*
 * Loads the idol card calendar for the stored year and yearMonth and hands the converted items to
 * a GalleryListView as a full refresh; on failure it shows a toast with the message.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.bean.ResultBaseListBean
import kotlinx.coroutines.launch

class IdolCardCalendarViewModel : BaseViewModel<GalleryListView, IdolCardModel>() {
    private var year = 0

    private var yearMonth: Int = 0

    init {
        // Starts at the current month as six digits, the year followed by the zero-padded month,
        // parsed to an Int.
        yearMonth = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMM").toInt()
    }

    override fun refresh() {
        loadCalendar()
    }

    private fun loadCalendar() {
        viewModelScope.launch {
            when (val clubsListAsync = model.getIdolCardCalendar(year, getYearMonth())) {
                is Result.Success<*> -> {
                    val result = clubsListAsync.data as ResultBaseListBean<*>
                    view.hideLoading()
                    view.onDataLoaded(result.convertListToBaseVms(IdolCardViewModel::class.java),
                            true)
                }
                is Result.Failure -> {
                    ToastUtils.show(clubsListAsync.message)
                }
            }
        }
    }

    /**
     * year stays 0 until this is called; the model is replaced before loading.
     */
    fun reload(year: Int) {
        model = IdolCardModel()
        this.year = year
        refresh()
    }

    fun getYearMonth(): Int = yearMonth

    fun setYearMonth(value: Int) {
        yearMonth = value
    }
}
