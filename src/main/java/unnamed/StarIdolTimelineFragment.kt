/*
 * Shows an idol's timeline of dated cards, newest at the top, with date headers drawn by
 * DateHeaderDecoration2. onCreate reads the idol id, name and starting card time from the
 * arguments. initView hands the time and id to IdolTimelineViewModel and wires refresh, load-more
 * and the toolbar buttons. Each load first sets the view model's card time from the first or last
 * card, and the view model answers through updateList, onNoMoreData and showError. EventBus events
 * remove deleted cards or jump to another card time.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.rensanix.ringme.R
import com.blankj.utilcode.util.TimeUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/star/idol_timeline")
class StarIdolTimelineFragment : BaseVmFragment<FragmentIdolTimelineLayoutBinding, IdolTimelineViewModel>(), PagingView {

    override fun getLayoutId(): Int = R.layout.fragment_idol_timeline_layout
    override fun getBindingVariable(): Int = 0

    private var idolId: Int = 0

    /**
     * The card time to open at; 0 when none is given.
     */
    private var cardTime: Int = 0

    private var idolName: String = ""

    /**
     * Lazy, so it is built after onCreate has read idolId and idolName; touching it earlier would
     * fix the defaults 0 and "".
     */
    private val adapter: IdolCardAdapter by lazy { IdolCardAdapter(idolId, idolName, requireActivity()) }

    override fun updateList(viewModels: List<ListItem>, isRefresh: Boolean, isLoadMore: Boolean, position: Int) {
        // Refresh replaces the list. A non-refresh load with isLoadMore prepends newer items and
        // ends the pull-down refresh; otherwise items are appended and load-more is ended.
        if (isRefresh) {
            adapter.setNewData(viewModels.toMutableList())
            viewDataBinding.refreshLayout.finishRefresh(true)
            // For example, position 12 scrolls row 12 into view; 0 leaves the list at its top.
            if (position > 0) {
                viewDataBinding.recyclerView.scrollToPosition(position)
            }
        } else {
            if (isLoadMore) {
                // Index 0 puts the new rows above the existing ones, keeping their order.
                adapter.addData(0, viewModels)
                viewDataBinding.refreshLayout.finishRefresh(true)
            } else {
                adapter.addData(viewModels)
                viewDataBinding.refreshLayout.finishLoadMore(true)
            }
        }
    }

    override fun showError(message: String) {
        // Both the refresh and load-more indicators are stopped on failure.
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }

    override fun onNoMoreData() {
        // Dates are compared as yyyyMMdd integers, so a later day is always a larger number, e.g.
        // 20240131 < 20240201.
        val todayStr: String = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")
        val today = Integer.parseInt(todayStr)
        if (adapter.data.size > 0) {
            val viewModel = adapter.data.last()
            // A last row that is not a card gets no marker.
            if (viewModel is IdolCardViewModel) {
                val date = viewModel.date
                // Adds a type 5 marker for today only when the last card is dated before today, so
                // the marker is never appended twice.
                if (date != today && date < today) {
                    // For example, a last card dated 20240130 with today 20240201 gets a marker
                    // dated 20240201; once that marker is last, its date equals today and no
                    // second one is added.
                    val n = IdolCardViewModel()
                    n.itemType = 5
                    n.date = today
                    adapter.addData(n)
                }
            }
        } else {
            // An empty list gets the today marker alone.
            val n = IdolCardViewModel()
            n.itemType = 5
            n.date = today
            adapter.addData(n)
        }
        // Runs in every case, so the footer always shows no more data.
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun setCardTime(time: Int) {
        // viewModel is read only once the fragment is added.
        if (isAdded) {
            // Ignored before the fragment is attached, when the time is not positive, or when it
            // equals the current card time.
            if (time > 0 && time != viewModel.cardTime) {
                viewModel.setCardTime(time)
                viewModel.setLoadType(6)
                // reload then loads again from the new card time.
                viewModel.reload()
            }
        }
    }

    /** 获取当前日期Id */
    fun getFirstVisibleId(): Int {
        // The cast relies on the LinearLayoutManager set in initView.
        val manager = viewDataBinding.recyclerView.layoutManager as LinearLayoutManager
        // Child views are checked in child order, and the first match is returned.
        for (i in 0 until manager.childCount) {
            val view = manager.getChildAt(i)
            // Skips rows whose top edge is at or above the list top, so a partly scrolled row is
            // not counted as visible.
            if (view != null && view.top > 0) {
                val tag = view.tag
                // Only an 8-character tag, a yyyyMMdd date, is parsed; 0 means no dated row was
                // found.
                if (tag != null && tag.toString().length == 8) {
                    val tagStr = tag.toString()
                    // A tag such as 20240201 gives that number; an 8-character tag that is not all
                    // digits makes parseInt throw.
                    return Integer.parseInt(tagStr)
                }
            }
        }
        return 0
    }

    override fun createViewModel(): IdolTimelineViewModel {
        return ViewModelProvider(this).get(IdolTimelineViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        with(viewDataBinding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            val itemDecoration = DateHeaderDecoration2(requireContext())
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.adapter = adapter

            refreshLayout.apply {
                setRefreshHeader(ClassicsHeader(context))
                setRefreshFooter(ClassicsFooter(context))
                setEnableLoadMore(true)
                setOnRefreshListener {
                    if (adapter.data.size > 0) {
                        // Pull-to-refresh loads entries newer than the first card's date; this
                        // cast assumes every item is an IdolCardViewModel.
                        viewModel.setCardTime((adapter.data[0] as IdolCardViewModel).date)
                        viewModel.loadNewer()
                    } else {
                        viewModel.reload()
                    }
                }
                setOnLoadMoreListener {
                    // size - 1 >= 0 holds only when the list has at least one row.
                    if (adapter.data.size - 1 >= 0) {
                        // Load-more starts from the last card's date; with an empty list it stops
                        // at once with no more data.
                        viewModel.setCardTime((adapter.data[adapter.data.size - 1] as IdolCardViewModel).date)
                        viewModel.loadMore()
                    } else {
                        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
        // The starting card time and idol id are given to the view model here; a card time of 0 is
        // passed unchanged.
        viewModel.setCardTime(cardTime)
        viewModel.setIdolId(idolId)

        viewDataBinding.searchButton.setOnClickListener {
            // Each route carries the idol id under key_idol_id.
            ARouter.getInstance().build("/star/search_idol_card")
                    .withInt("key_idol_id", idolId).navigation()
        }
        viewDataBinding.fansButton.setOnClickListener {
            NavigationRoutes.openFanClub(idolId)
        }
        viewDataBinding.managerButton.setOnClickListener {
            ARouter.getInstance().build("/star/manager_idol_card")
                    .withInt("key_idol_id", idolId).navigation()
        }
        viewDataBinding.ownerButton.setOnClickListener {
            NavigationRoutes.openRanking(idolId)
        }
        viewDataBinding.dateButton.setOnClickListener { NavigationRoutes.openCardCalendar(idolId) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A local copy, so the arguments are read once.
        val arguments = arguments
        // Missing arguments fall back to 0 or "", which the adapter and view model then receive
        // as-is.
        idolId = arguments?.getInt("key_idol_id", 0) ?: 0
        idolName = arguments?.getString("key_idol_name") ?: ""
        cardTime = arguments?.getInt("key_card_time", 0) ?: 0
    }

    override fun loadData() {
        // Every load through loadData starts over with reload.
        viewModel.reload()
    }

    /**
     * Only type 0 is acted on; other types change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CardUpdateEvent) {
        // Type 0 removes every card with the event's cardId; they are collected first so the list
        // is not changed during iteration.
        if (event.type == 0) {
            val removeItems = ArrayList<ListItem>()
            adapter.data.forEach {
                if (it is IdolCardViewModel) {
                    if (it.cardId == event.cardId) {
                        removeItems.add(it)
                    }
                }
            }
            removeItems.forEach {
                // Removing by item, not by index, keeps positions right as earlier rows go.
                adapter.remove(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CardTimeEvent) {
        // Unlike setCardTime, this has no checks on the time: a zero or unchanged time still
        // reloads.
        viewModel.setCardTime(event.cardTime)
        viewModel.setLoadType(6)
        viewModel.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
