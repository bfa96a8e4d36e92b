/*
 * Searches one idol's cards, switching one screen between a search-history panel and a paged
 * result list. onCreate reads the idol id before building views, so the lazily created result
 * adapter receives it, then initialises the view model with that id. The history LiveData observer
 * decides which panel is visible, while any onDataLoaded call brings the results back into view.
 * Event-bus SearchEvents set the keyword, record history, fill the search field or clear the
 * keyword. The clear button opens a confirmation dialog before history is wiped.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import unnamed.GalleryListView
import unnamed.ActivityIdoCardSearchLayoutBinding
import unnamed.IdolCardSearchViewModel
import unnamed.ListItem
import unnamed.NavIcon
import unnamed.SearchEvent
import unnamed.SearchHistoryAdapter
import unnamed.SearchResultAdapter

@Route(path = "/star/search_idol_card")
class IdolCardSearchActivity : MvvmBaseActivity<ActivityIdoCardSearchLayoutBinding, IdolCardSearchViewModel>(),
    GalleryListView {

    override fun createViewModel() = ViewModelProvider(this).get(IdolCardSearchViewModel::class.java)

    private var idolId: Int=0
    /**
     * As with the history adapter, the instance is created on first use, after idolId has been
     * read from the intent.
     */
    private val resultAdapterLazy = lazy { SearchResultAdapter(idolId) }
    private val historyAdapterLazy = lazy { SearchHistoryAdapter() }

    override fun getBindingVariable() = 17

    override fun getLayoutId() = R.layout.activity_ido_card_search_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        idolId = intent.getIntExtra("key_idol_id", 0)

        initViews()
        viewModel.init(idolId)
    }

    private fun initViews(){
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_ffffff)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_ffffff)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("搜索卡片", NavIcon.BACK)

        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResult.adapter = getResultAdapter()

        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = getHistoryAdapter()
        // Without any history the (empty) result list is shown, otherwise the history list
        viewModel.history.observe(this) { _ ->
            if (viewModel.history.value?.size == 0) {
                binding.llSearchList.visibility = View.GONE
                // Passing an empty list as a refresh reuses onDataLoaded to show the result panel
                // and clear its adapter.
                onDataLoaded(ArrayList(), true)
            } else {
                binding.llSearchList.visibility = View.VISIBLE
                binding.refresh.visibility = View.GONE
                getHistoryAdapter().setList(viewModel.history.value)
            }
        }

        binding.refresh.setRefreshHeader(ClassicsHeader(binding.refresh.context))
        binding.refresh.setRefreshFooter(ClassicsFooter(binding.refresh.context))
        // Pull-down refresh is turned off, so the footer's load-more is the only swipe gesture
        // left.
        viewDataBinding.refresh.setEnableRefresh(false)
        binding.refresh.setOnRefreshListener {
            viewModel.startRefresh()
        }
        binding.refresh.setOnLoadMoreListener {
            viewModel.stopRefresh()
        }

        binding.ivClearHistory.setOnClickListener {
            showClearDialog()
        }
    }

    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        // Any data arrival shows the results and hides the history panel, whatever was visible
        // before.
        binding.refresh.visibility = View.VISIBLE
        binding.llSearchList.visibility = View.GONE
        if (isRefresh) {
            // Clears the no-more-data state left by finishRefresh(), so that a new search can load
            // further pages.
            viewDataBinding.refresh.setNoMoreData(false)
            getResultAdapter().setList(viewModels)
            viewDataBinding.refresh.finishRefresh(true)
        } else {
            getResultAdapter().addData(viewModels)
            viewDataBinding.refresh.finishLoadMore(true)
        }
    }

    override fun finishRefresh() {
        viewDataBinding.refresh.finishLoadMoreWithNoMoreData()
    }

    override fun showError(message: String) {
        // Only load-more is ended here, since pull-down refresh is disabled.
        viewDataBinding.refresh.finishLoadMore(false)
    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    private fun getResultAdapter() = resultAdapterLazy.value

    private fun getHistoryAdapter() = historyAdapterLazy.value

    override fun showContent() {
        // The qualifier picks GalleryListView's showContent implementation.
        super<GalleryListView>.showContent()
    }

    private fun showClearDialog() {
        val popupBuilder = XPopup.Builder(this)
        // Touching outside or pressing back will not close the dialog, so only its two buttons
        // can.
        popupBuilder.dismissOnTouchOutside(false).dismissOnBackPressed(false)

        val base: BasePopupView = popupBuilder.asConfirm("确定要清空吗？", "",
            "取消", "确定", object : OnConfirmListener {
                override fun onConfirm() {
                    viewModel.clearHistory()
                    // Rebinds the adapter to the history value as it stands after clearing.
                    getHistoryAdapter().setList(viewModel.history.value)
                }
            }, OnCancelListener { }, false)
        base.show()
    }

    // Type 0: search for the keyword, 1: a history entry was clicked, 2: clear the results
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SearchEvent) {
        when (event.type) {
            0 -> {
                viewModel.keyword.value = event.keyWord
                viewModel.saveHistory()
                // The keyword is also shown at the top of the history adapter straight away.
                getHistoryAdapter().addData(0, event.keyWord)
                // This check runs after the keyword was saved, so it hides the delete-all row only
                // if the history value is still empty.
                if (viewModel.history.value?.size == 0) {
                    binding.clDeleteAllHistoricalRecords.visibility = View.GONE
                }
            }
            1 -> {
                // Puts the history keyword into the search field and shows the result list. The
                // history panel's visibility is left as it was.
                binding.etSearch.setText(event.keyWord)
                binding.refresh.visibility = View.VISIBLE
            }
            2 -> {
                // Resets the keyword to empty and redraws the history list.
                viewModel.keyword.value = ""
                getHistoryAdapter().notifyDataSetChanged()
            }
        }
    }
}
