/*
 * Lists an idol's timeline cards for choosing, in an adapter the fragment owns. The idol id read
 * in onCreate is handed to IdolCreateTimeLineViewModel from initView, after the refresh listeners
 * are set. The view model reports back through onDataLoaded, onNoMoreData and showError.
 * collectSelectedIds then walks the adapter's cards to gather the chosen ids.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

@Route(path = "/star/create_idol_timeline")
class CreateIdolTimelineFragment : BaseVmFragment<FragmentIdolCreateTimelineLayoutBinding, IdolCreateTimeLineViewModel>(), GalleryListView {
    /**
     * Created on first use, so the same instance is given to the list and read back by
     * collectSelectedIds.
     */
    private val adapter by lazy { ContentAdapter() }

    private var idolId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the fragment has no arguments or the key is missing.
        idolId = arguments?.getInt("key_idol_id",0)?:0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_idol_create_timeline_layout
    }

    override fun initView() {
        super.initView()
        with(viewDataBinding.recyclerView) {
            // Qualified so the fragment's context is used, not the RecyclerView's own under with.
            layoutManager = LinearLayoutManager(this@CreateIdolTimelineFragment.context)
            // Unqualified, adapter would name the RecyclerView's own property and assign it to
            // itself.
            adapter = this@CreateIdolTimelineFragment.adapter
        }


        viewDataBinding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))

            setOnRefreshListener {
                viewModel.startRefresh()
            }

            // Load-more goes through onResume on the view model rather than onRefresh, so it
            // appends instead of replacing.
            setOnLoadMoreListener {
                // Load-more is handed to stopRefresh on the view model.
                viewModel.stopRefresh()
            }

        }

        // Runs after the listeners are set, so any result it produces already has a refresh layout
        // to finish.
        viewModel.setPageSize(idolId)
    }

    override fun onNoMoreData() {

        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showError(error: String) {

        // Both indicators end as failed, whichever was running; the message is not shown.
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }

    /**
     * A refresh replaces the list and ends the header animation; otherwise the rows are appended
     * and the footer ends.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            // The adapter gets a mutable copy, not the list it was given.
            adapter.setNewData(viewModels.toMutableList())
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun createViewModel() =
        ViewModelProvider(this)[IdolCreateTimeLineViewModel::class.java]

    override fun getBindingVariable() = 0

    override fun refreshData() {
        // refreshData asks the view model for a fresh start, just as pull-down does.
        viewModel.startRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * A card whose whole-card flag is valid contributes all its ieIds and its rows are skipped, so
     * no id is added twice from one card; other cards add only the rows whose own flag is valid.
     */
    fun collectSelectedIds(): List<Int> {
        val ids = mutableListOf<Int>()
        for (item in adapter.data) {
            // Rows that are not cards are skipped.
            val vm = item as? IdolCardViewModel ?: continue
            if (vm.allSelected.get()) {
                ids.addAll(vm.ieIds)
                continue
            }
            // For example, a full card with ieIds [3, 4] and a partial card whose rows 7 and 8
            // have only 7 selected give [3, 4, 7]; ids repeated across different cards are kept.
            vm.items.forEach { row ->
                if (row.selectedState.get()) {
                    ids.add(row.eventId)
                }
            }
        }
        return ids
    }
}
