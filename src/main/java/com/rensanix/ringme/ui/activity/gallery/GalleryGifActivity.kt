/*
 * Lists the GIF items of one idol category in a three-column grid with pull-to-refresh and
 * load-more. As the GalleryListView for GalleryGifViewModel, onDataLoaded replaces the adapter
 * list on a refresh and appends to it on a page load, and showError ends both indicators as
 * failed. onCreate must read the intent before the lazy adapter is first used, then set up the
 * grid and refresh layout and hand the ids to the view model.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import unnamed.ActivityGalleryGifLayoutBinding
import unnamed.GalleryAdapter
import unnamed.GalleryGifViewModel
import unnamed.GalleryListView
import unnamed.ListItem
import unnamed.NavIcon
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/gallery/categories/gif")
class GalleryGifActivity : MvvmBaseActivity<ActivityGalleryGifLayoutBinding, GalleryGifViewModel>(), GalleryListView {
    private var idolId: Int = 0
    private var categories: Int = 0
    private var categoriesName: String = ""
    /**
     * Closes both the footer and the header with a failed state, so the layout stops spinning
     * whichever request failed.
     */
    override fun showError(msg: String) {
        viewDataBinding.refreshLayout.finishLoadMore()
        viewDataBinding.refreshLayout.finishLoadMore(false)
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishRefresh()
    }
    /**
     * isRefresh chooses the outcome: true replaces the whole list and ends the header; false
     * appends the page and ends the footer.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            adapter.setList(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * The base class's initial load runs the same refresh as a pull-down.
     */
    override fun loadData() {
        viewModel.startRefresh()
    }


    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gallery_gif_layout
    }

    override fun createViewModel(): GalleryGifViewModel {
        return ViewModelProvider(this).get(GalleryGifViewModel::class.java)
    }

    /**
     * Lazy, so it is built only after onCreate sets idolId and categories; using it earlier would
     * fix both at 0.
     */
    private val adapter: GalleryAdapter by lazy {
        GalleryAdapter(idolId, 5, categories)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = intent.getIntExtra("key_idol_id", 0)
        categories = intent.getIntExtra("key_gallery_categories", 0)
        categoriesName = intent.getStringExtra("key_categories_name") ?: ""

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar(categoriesName, NavIcon.BACK)
        viewDataBinding.recyclerView.run {
            // Three items per row.
            this.setLayoutManager(GridLayoutManager(this.context, 3))
            this.adapter = this@GalleryGifActivity.adapter
        }


        viewDataBinding.refreshLayout.run {
            setRefreshHeader(ClassicsHeader(this.context))
            setRefreshFooter(ClassicsFooter(this.context))
            // A pull-down restarts the list from the first page through the view model.
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.startRefresh()
                }
            })

            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.stopRefresh()
                }
            })
        }
        // The loading indicator is shown before the ids are passed on.
        showLoading()
        // Passes the idol and category ids read from the intent to the view model.
        viewModel.setParams(idolId, categories)
    }


}
