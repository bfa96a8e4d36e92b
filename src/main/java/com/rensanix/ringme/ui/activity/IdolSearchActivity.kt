/*
 * Lets the user pick idols from a paged, searchable grid, while a horizontal strip shows the idols
 * already picked. Search results arrive through onDataLoaded. Picks are kept in sync by
 * IdolChangeEvent messages from the EventBus, and the shared selectedCount LiveData drives the
 * selected look of the confirm button. A normal finish posts a RefreshEvent(0, 1). When this
 * screen receives a RefreshEvent whose type is 1, it sets the closing flag first, so its own
 * finish skips that post.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.ThreadMode
import unnamed.EmptyStateItem
import org.greenrobot.eventbus.EventBus
import unnamed.GalleryListView
import unnamed.IdolChangeEvent
import unnamed.IdolDetailInfoVm
import unnamed.IdolSearchViewModel
import androidx.lifecycle.Observer
import unnamed.ListItem
import androidx.lifecycle.MutableLiveData
import unnamed.NavIcon
import unnamed.RefreshEvent
import unnamed.SearchAdapter
import unnamed.ActivityPickIdolLayoutBinding
import unnamed.SelectedAdapter
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModelProvider

/**
 * @Description: 搜索明星
 */
@Route(path = "/star/pick_idol")
class IdolSearchActivity : MvvmBaseActivity<ActivityPickIdolLayoutBinding, IdolSearchViewModel>(), GalleryListView {

    /**
     * Set only when a RefreshEvent of type 1 closes this screen, so the overridden finish does not
     * post another RefreshEvent.
     */
    private var closing = false

    /**
     * Lazy so that selectedCount, declared further down, is already set when the adapter is first
     * built and given it.
     */
    private val searchAdapter: SearchAdapter by lazy { SearchAdapter(selectedCount) }

    private val selectedAdapter: SelectedAdapter by lazy { SelectedAdapter() }

    /**
     * Kept as a field because onDataLoaded switches its span count between 1 and 3 after it is
     * attached.
     */
    private val gridLayoutManager = GridLayoutManager(this, 3)

    /**
     * Passed to searchAdapter and observed in initView; every place in this class that sets it
     * uses the size of the selected strip's list.
     */
    var selectedCount = MutableLiveData(0)

    override fun getLayoutId(): Int {
        return R.layout.activity_pick_idol_layout
    }

    /**
     * Fills the selected strip from the view model's idolList and updates the count, so the
     * confirm button matches the picks already loaded.
     */
    override fun showContent() {
        super<MvvmBaseActivity>.showContent()
        selectedAdapter.setItems(viewModel.idolList)
        selectedCount.value = viewModel.idolList.size
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        //沉浸式
        initView()
        viewModel.initViewModel()
    }

    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishLoadMore(false)
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, firstPage: Boolean) {
        if (firstPage) {
            // An EmptyStateItem at the head gets a whole row: with spanCount 1 it is one
            // full-width cell instead of a third of a row. Any other list gets 3 columns. Only the
            // first page changes the span.
            if (viewModels.size > 0 && viewModels[0] is EmptyStateItem) {
                gridLayoutManager.spanCount = 1
            } else {
                gridLayoutManager.spanCount = 3
            }
            searchAdapter.setItems(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        }else {
            searchAdapter.addItems(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }

    }

    /**
     * super.finish() runs first, so the screen closes even when the post below is skipped.
     */
    override fun finish() {
        super.finish()
        if (closing) {
            return
        }

        // Posted on every finish not caused by a RefreshEvent of type 1, including the one from
        // the confirm button.
        EventBus.getDefault().post(RefreshEvent(0, 1))
    }

    override fun getBindingVariable(): Int {
        return 17
    }

    override fun createViewModel(): IdolSearchViewModel {
        return ViewModelProvider(this).get(IdolSearchViewModel::class.java)
    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    private fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorStatusBar)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.colorStatusBar)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar("pick明星", NavIcon.BACK)

        binding.rvSearch.apply {
            adapter = searchAdapter
            layoutManager = gridLayoutManager
        }

        binding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(this.context))
            setRefreshFooter(ClassicsFooter(this.context))
            setOnRefreshListener { viewModel.startRefresh() }
            setOnLoadMoreListener { viewModel.stopRefresh() }
        }

        binding.rvSelected.apply {
            layoutManager = LinearLayoutManager(this@IdolSearchActivity, RecyclerView.HORIZONTAL, false)
            adapter = selectedAdapter
        }

        // The button is marked selected only while the count is above 0. For example, 0 picks
        // leave it unselected and 1 or more select it; a click finishes the screen in both cases.
        selectedCount.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int) {
                binding.tvDetermine.isSelected = t > 0
            }

        })

        binding.tvDetermine.setOnClickListener {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Only type 1 closes the screen; closing is set before finish() so this screen does not
        // post a new RefreshEvent back onto the bus.
        if (event.type == 1) {
            closing = true
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IdolChangeEvent) {
        // Only idol rows are compared; the empty-state item is skipped.
        val idols = searchAdapter.items.filterIsInstance<IdolDetailInfoVm>().filter {
            it.id == event.idolVm.id
        }

        for (idol in idols) {
            // Copies the new follow state onto every matching result row, so the grid shows the
            // change.
            idol.followState.set(event.idolVm.followState.get())
        }

        // Follow state 1 adds the idol to the selected strip, and any other state goes through
        // updateItem. In both branches the count is read again from the strip's item list, so the
        // button follows what the strip actually holds.
        if (event.idolVm.followState.get() == 1) {
            selectedAdapter.addItem(event.idolVm)
            selectedCount.value = selectedAdapter.items.size
        } else {
            selectedAdapter.updateItem(event.idolVm)
            selectedCount.value = selectedAdapter.items.size
        }

    }

}
