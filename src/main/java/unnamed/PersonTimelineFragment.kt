/*
 * Shows one idol's timeline as a RecyclerView list with a date header, a year-month-day picker and
 * feed/history tabs. onCreate reads the idol id, and initView wires the list, the refresh layout
 * and the buttons. The fragment steers PersonTimeLineViewModel by setting dateKey or cursor and
 * then calling startRefresh. New items arrive through the ListUpdateView callback updateList,
 * which replaces, prepends or appends them. The topDate LiveData is passed to DateHeaderDecoration
 * and is also observed here to fill the month and day/year labels.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

@Route(path = "/star/person/timeline")
class PersonTimelineFragment : BaseVmFragment<FragmentPersonTimelineLayoutBinding, PersonTimeLineViewModel>(), ListUpdateView {
    override fun getBindingVariable() = 13
    private var idolId = 0
    override fun getLayoutId() = R.layout.fragment_person_timeline_layout
    private var dateTopVisible: Boolean = false
    private var viewInitialized = false
    override fun createViewModel() = ViewModelProvider(this).get(PersonTimeLineViewModel::class.java)
    /**
     * Picks one of three modes. isRefresh takes priority over isPrepend, and when neither is set
     * the items are appended and load-more is finished.
     */
    override fun updateList(viewModels: List<ListItem>, isRefresh: Boolean, isPrepend: Boolean) {
        if (isRefresh) {
            binding.refreshLayout.setEnableLoadMore(true)
            timelineAdapter.items = viewModels.toMutableList()
            binding.refreshLayout.finishRefresh(true)
            binding.recyclerView.scrollToPosition(0)
            // After a refresh, the date bar stays visible only for short lists. For example, 5
            // items shows it and 6 hides it.
            if (viewModels.size > 5) {
                binding.llDateTop.visibility = View.GONE
            } else {
                binding.llDateTop.visibility = View.VISIBLE
            }
        } else if (isPrepend) {
            binding.refreshLayout.finishRefresh(true)
            // Because the items are inserted at the front, every existing position shifts, so the
            // change notice covers the whole list.
            timelineAdapter.addItems(0, viewModels)
            timelineAdapter.notifyItemRangeChanged(0, timelineAdapter.items.size)
        } else {
            timelineAdapter.appendItems(viewModels)
            binding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * The adapter is built lazily so that it captures idolId only after onCreate has read it from
     * the arguments.
     */
    private val adapter = lazy { PersonTimelineAdapter(idolId) }
    /**
     * This decoration receives the adapter's current item list and the shared topDate LiveData.
     * Building it also forces the adapter's lazy creation.
     */
    private val itemDecoration = lazy {
        DateHeaderDecoration(
            requireContext(),
            timelineAdapter.items,
            topDate
        )
    }
    private val topDate: MutableLiveData<Int> = MutableLiveData(0)
    private val datePicker = lazy {
        TimePickerPopup(requireContext()).apply {
            setMode(TimePickerPopup.Mode.YMD)
            setTimePickerListener(object : TimePickerListener {
                override fun onTimeConfirm(date: Date, view: View) {
                    // The picked date becomes an int key, so a picked day is stored as eight
                    // digits in yyyyMMdd order.
                    viewModel.dateKey = TimeUtils.date2String(date, "yyyyMMdd").toInt()
                    viewModel.startRefresh()
                }

                override fun onTimeChanged(date: Date) {
                }
            })
            // The Builder result is discarded. The call only registers this popup with XPopup
            // before it is shown later.
            XPopup.Builder(this@PersonTimelineFragment.context).asCustom(this)
        }
    }

    private val timelineAdapter by adapter
    private val timelineDecoration by itemDecoration
    private val datePickerPopup by datePicker
    /**
     * Returns 0 when topDate holds no value.
     */
    val topDateValue: Int
        get() = topDate.value ?: 0

    /**
     * Does nothing before initView has run or while the fragment is detached. It also skips
     * non-positive dates and the key that is already loaded, which avoids a redundant reload.
     */
    fun jumpToDate(date: Int) {
        if (!isAdded || !viewInitialized) {
            return
        }
        if (date > 0 && viewModel.dateKey != date) {
            viewModel.dateKey = date
            viewModel.startRefresh()
        }
    }

    override fun initView() {
        super.initView()
        viewInitialized = true
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(timelineDecoration)
        binding.recyclerView.adapter = timelineAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The flag means visibility changes only when the scroll direction flips, so the
                // bar is not reset on every scroll event.
                if (dy == 0) return
                if (dy > 0 && !dateTopVisible) {
                    dateTopVisible = true
                    binding.llDateTop.visibility = View.VISIBLE
                } else if (dy < 0 && dateTopVisible) {
                    dateTopVisible = false
                    binding.llDateTop.visibility = View.GONE
                }
            }
        })
        with(binding.refreshLayout) {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setEnableLoadMore(true)
            setOnRefreshListener {
                viewModel.loadMoreDynamics()
            }
            setOnLoadMoreListener {
                viewModel.stopRefresh()
            }
        }
        // Setting the id loads the first page.
        viewModel.setUserId(idolId)
        // The observer is registered before the seeding assignment below, so the labels pick up
        // the initial key.
        topDate.observe(this, Observer {
            // the date is packed as yyyyMMdd
            val year = it / 10000
            val month = (it / 100) % 100
            val day = it % 100
            // Pads single digits, so a day of 5 shows as "05" and a month of 12 stays "12".
            val d = if (day > 9) {
                day.toString()
            } else {
                "0$day"
            }
            val m = if (month > 9) {
                month.toString()
            } else {
                "0$month"
            }
            binding.tvDateMonth.text = m
            binding.tvDateDayYear.text = "$d/$year"
        })
        // Seeds the header with the view model's current date key.
        topDate.value = viewModel.dateKey
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                // cursor 0 selects the feed tab and 1 selects history, and either choice restarts
                // loading from the first page.
                R.id.radioBtnFeed -> {
                    viewModel.cursor = 0
                    viewModel.startRefresh()
                }
                R.id.radioBtnHistory -> {
                    viewModel.cursor = 1
                    viewModel.startRefresh()
                }
            }
        }
        binding.btnIdol.setOnClickListener {
            NavigationRoutes.openPersonPage(idolId, 0)
        }
        binding.btnDatePicker.setOnClickListener {
            val calendar = Calendar.getInstance()
            // If no date key is set, the picker opens on the current time from
            // Calendar.getInstance.
            val date: Int = topDate.value ?: 0
            if (date > 0) {
                calendar.timeInMillis = TimeUtils.string2Millis(date.toString(), "yyyyMMdd")
            }
            datePickerPopup.apply {
                setDefaultDate(calendar)
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id must be read here, before initView, because both the adapter and setUserId depend
        // on it.
        idolId = arguments?.getInt("key_idol_id", 0) ?: 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CardSelectedEvent) {
        // A non-zero cardId removes every tag item with that id and ends the handler, so the
        // timestamp is not examined in that case.
        if (event.cardId != 0) {
            val dataList = timelineAdapter.items
            val list = mutableListOf<ListItem>()
            // Matches are collected first and removed afterwards, so the list is never modified
            // while forEach walks it.
            dataList.forEach {
                if (it is TagItem && it.id == event.cardId) {
                    list.add(it)
                }
            }
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it is TagItem) {
                        dataList.remove(it)
                    }
                }
                timelineAdapter.notifyDataSetChanged()
            }
            return
        }
        // The timestamp is in seconds and is multiplied by 1000 before formatting. After a 500 ms
        // delay, it is formatted as yyyyMMdd and used as the new date key.
        if (event.timestamp.toString() != "0") {
            binding.recyclerView.postDelayed({
                val date = TimeUtils.millis2String(event.timestamp * 1000, "yyyyMMdd")
                viewModel.dateKey = date.toInt()
                viewModel.startRefresh()
            }, 500)

        }
    }

    /**
     * Lets callers outside the fragment restart the timeline load.
     */
    override fun refreshData() {
        viewModel.startRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
