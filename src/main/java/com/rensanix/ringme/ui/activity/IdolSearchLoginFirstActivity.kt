/*
 * Lets the user pick idols at first login from a paged 3-column grid with pull-to-refresh and
 * load-more. A confirm button checks the pick count before it opens the main screen. The view
 * model loads the data and returns results through onDataLoaded. selectedCount is shared with the
 * adapter and is read here only when confirm is clicked.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import unnamed.EmptyStateItem
import unnamed.GalleryListView
import unnamed.IdolSearchViewModel
import unnamed.ListItem
import unnamed.ActivityLoginFirstPickIdolLayoutBinding
import androidx.lifecycle.MutableLiveData
import unnamed.NavigationRoutes
import unnamed.SearchAdapter
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider

/**
 * @Description: 首次登录选择明星
 */
@Route(path = "/star/pick/idol/login/first")
class IdolSearchLoginFirstActivity : MvvmBaseActivity<ActivityLoginFirstPickIdolLayoutBinding, IdolSearchViewModel>(),
    GalleryListView {

    /**
     * Lazy so that selectedCount, declared after it, is already set when the adapter is created
     * with it.
     */
    private val adapter: SearchAdapter by lazy { SearchAdapter(selectedCount, true) }
    /**
     * Kept as a field so onDataLoaded can change its span count after it is attached to the list.
     */
    private val layoutManager = GridLayoutManager(this, 3)

    var selectedCount = MutableLiveData(0)

    override fun getLayoutId(): Int {
        return R.layout.activity_login_first_pick_idol_layout
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        //沉浸式
        initView()
        viewModel.initViewModel()
    }

    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishLoadMore(false)
        // Closes both indicators because either a pull-to-refresh or a load-more may be pending
        // when the error arrives.
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    override fun finishRefresh() {
        // After this the footer reports no more data instead of loading more.
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun getBindingVariable(): Int {
        return 17
    }

    override fun createViewModel(): IdolSearchViewModel {
        return ViewModelProvider(this).get(IdolSearchViewModel::class.java)
    }

    override fun onDataLoaded(viewModels: List<ListItem>, firstPage: Boolean) {
        if (firstPage) {
            // An empty-state head switches the grid to one column so the placeholder fills the
            // row: [EmptyStateItem] gives 1 span and a list of idols gives 3. Later pages keep
            // whatever span the first page set.
            if (viewModels.size > 0 && viewModels[0] is EmptyStateItem) {
                layoutManager.spanCount = 1
            } else {
                layoutManager.spanCount = 3
            }
            adapter.setItems(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        }else {
            adapter.addItems(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    private fun initView() {
        // fitsSystemWindows keeps the layout below the status bar, so no margin is adjusted by
        // hand here.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorStatusBar)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.colorStatusBar)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()

        binding.rvIdols.apply {
            // Qualified with the activity because inside apply the bare names would resolve to the
            // RecyclerView's own adapter and layoutManager properties.
            adapter = this@IdolSearchLoginFirstActivity.adapter
            layoutManager = this@IdolSearchLoginFirstActivity.layoutManager
        }

        binding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(this.context))
            setRefreshFooter(ClassicsFooter(this.context))
            setOnRefreshListener { viewModel.startRefresh() }
            setOnLoadMoreListener { viewModel.stopRefresh() }
        }

        binding.btnConfirm.setOnClickListener {
            // Zero picks and more than five picks each only show a toast; only 1 to 5 picks go on
            // to the main screen. A null count does not equal 0 and counts as 0 in the limit check,
            // so it also goes on.
            if (selectedCount.value == 0) {
                ToastUtils.show(R.string.please_pick_idol)
            } else if ((selectedCount.value ?: 0) > 5) {
                ToastUtils.show(R.string.star_pick_many)
            } else {
                NavigationRoutes.openMain()
                // Finishes after opening the main screen, so back navigation from it does not return
                // to this picker.
                finish()
            }
        }
    }

}
