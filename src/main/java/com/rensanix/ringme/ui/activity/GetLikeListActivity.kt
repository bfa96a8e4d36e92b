/*
 * Shows a pull-to-refresh, load-more list of message rows in a RecyclerView backed by one
 * MessageTypeAdapter. Gestures on the SmartRefreshLayout call refresh or loadMore on the view
 * model. The view model reports back through onDataLoaded, showError and finishRefresh, and each
 * of these closes the matching header or footer indicator. The refresh flag decides whether a page
 * replaces the adapter's rows or extends them. The first page is requested once, at the end of
 * onCreate, after the views are wired.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import unnamed.ListItem
import unnamed.ActivityGetLikeListBinding
import unnamed.GetLikeListViewModel
import unnamed.MessageTypeAdapter
import unnamed.GalleryListView
import unnamed.NavIcon
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.lifecycle.ViewModelProvider

/**
 * Liked-messages list screen, reached through this route; paging is driven by the view model
 * through the GalleryListView callbacks below.
 */
@Route(path = "/message/get_like_message_list")
class GetLikeListActivity : MvvmBaseActivity<ActivityGetLikeListBinding, GetLikeListViewModel>(), GalleryListView {

    /**
     * Built on first access, which is initViews attaching it to the RecyclerView; later
     * onDataLoaded calls change this same instance, so the rows on screen and the rows being
     * updated are one object.
     */
    private val adapter by lazy {
        MessageTypeAdapter()
    }

    override fun getBindingVariable(): Int {
        return 17
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_get_like_list
    }

    /**
     * A failed page load closes the load-more footer and the header as unsuccessful; the rows already shown
     * stay in place.
     */
    override fun showError(message: String) {
        // Both indicators are closed because the error callback does not say whether a refresh or
        // a load-more failed.
        binding.refreshLayout.finishLoadMore(false)
        binding.refreshLayout.finishRefresh(false)
    }

    /**
     * Closes only the header, with the library's default arguments; the load-more footer is left
     * as it is.
     */
    override fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, refresh: Boolean) {
        // Example: with refresh true, 20 items replace whatever rows were showing; with refresh
        // false, the same 20 are appended, so 20 rows become 40.
        if (refresh) {
            adapter.setList(viewModels)
            binding.refreshLayout.finishRefresh(true)
        } else {
            adapter.addData(viewModels)
            binding.refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * loadData goes to a full refresh, not to the first-page call that onCreate uses.
     */
    override fun loadData() {
        viewModel.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views are wired first, then observeData runs, and only then is the first page requested,
        // so an early result already has a RecyclerView and refresh layout to land in.
        initViews()
        observeData()

        viewModel.loadFirstPage()
    }

    override fun createViewModel(): GetLikeListViewModel {
        return ViewModelProvider(this).get(GetLikeListViewModel::class.java)
    }

    fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar(resources.getString(R.string.get_like_list), NavIcon.BACK)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        val smartRefreshLayout = binding.refreshLayout
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(smartRefreshLayout.context))
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(smartRefreshLayout.context))
        // The listeners only forward to the view model; the header and footer stay open until
        // onDataLoaded, finishRefresh or showError closes them.
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })
    }
}
