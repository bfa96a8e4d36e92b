/*
 * Shows one idol's cards in a list with pull-to-refresh and load-more, filtered by year and month.
 * onCreate reads the idol id before building views, so the lazily created adapter receives it, and
 * then hands the id to the view model. Swipe gestures and picker choices call into the view model.
 * The GalleryListView callbacks fill or extend the adapter and end the refresh or load-more
 * animation. Card update events arriving on the main thread edit or drop matching rows in the
 * adapter's data.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.bean.JsonBean
import com.lxj.xpopupext.listener.CommonPickerListener
import com.lxj.xpopupext.popup.CommonPickerPopup
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CardUpdateEvent
import unnamed.GalleryListView
import unnamed.IdolCardAdapter
import unnamed.IdolCardViewModel
import unnamed.IdolCardManageViewModel
import unnamed.ActivityCardManagerLayoutBinding
import unnamed.ListItem
import unnamed.NavIcon

@Route(path = "/star/manager_idol_card")
class IdolCardManagerActivity : MvvmBaseActivity<ActivityCardManagerLayoutBinding, IdolCardManageViewModel>(),
    GalleryListView {

    private var idolId: Int=0
    /**
     * The lambda reads idolId on first access, which happens in initViews after onCreate has set
     * the id. Any earlier access would fix the adapter's id at 0.
     */
    private val adapterLazy = lazy { IdolCardAdapter(idolId) }
    /**
     * Each picker is built on its first opening and reused afterwards, so the year range comes
     * from the view model's first and last years at that moment.
     */
    private var yearPopup: CommonPickerPopup? = null
    private var monthPopup: CommonPickerPopup? = null

    override fun createViewModel() = ViewModelProvider(this).get(IdolCardManageViewModel::class.java)

    override fun getBindingVariable() = 0

    override fun getLayoutId() = R.layout.activity_card_manager_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to 0 when the intent carries no id.
        idolId = intent.getIntExtra("key_idol_id", 0)

        initViews()
        viewModel.setIdolId(idolId)
    }

    private fun initViews(){
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_ffffff)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_ffffff)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("卡片管理", NavIcon.BACK)

        binding.rvCardList.layoutManager = LinearLayoutManager(this)
        binding.rvCardList.adapter = getAdapter()

        binding.refresh.apply {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))

            setOnRefreshListener {
                viewModel.startRefresh()
            }
            setOnLoadMoreListener {
                viewModel.stopRefresh()
            }
        }

        binding.tvSelectMonth.setOnClickListener {
            showMonthPicker()
        }

        binding.tvSelectYear.setOnClickListener {
            showYearPicker()
        }
    }

    // A refresh replaces the list, a load-more appends to it
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            getAdapter().setList(viewModels)
            viewDataBinding.refresh.finishRefresh(true)
        } else {
            getAdapter().addData(viewModels)
            viewDataBinding.refresh.finishLoadMore(true)
        }
    }

    override fun finishRefresh() {
        // Ends the load-more animation and switches the footer to its no-more-data state, so
        // further load-more gestures stop.
        viewDataBinding.refresh.finishLoadMoreWithNoMoreData()
    }

    override fun showError(message: String) {
        // Both animations are ended as failed, because the error does not say whether a refresh or
        // a load-more was running.
        viewDataBinding.refresh.finishLoadMore(false)
        viewDataBinding.refresh.finishRefresh(false)
    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    private fun showYearPicker() {
        // Number of years offered besides "all" minus one; for example, a start of 2019 and an end
        // of 2022 give 4 options, 2019 to 2022.
        val offset = viewModel.getLastYear()-viewModel.getFirstYear()
        if (yearPopup == null){
            val popupBuilder =  XPopup.Builder(this)
            // The offset is computed on every call but is only used here, when the popup is first
            // built.
            val bottomPopupView = CommonPickerPopup(this, buildYearOptions(offset))
            popupBuilder.asCustom(bottomPopupView)
            yearPopup = bottomPopupView
            bottomPopupView.setCommonPickerListener(object : CommonPickerListener{
                override fun onItemSelected(index: Int, bean: JsonBean) {
                    binding.tvSelectYear.text = bean.name
                    // The id is the chosen year, or 0 for the "all" entry. It becomes the filter
                    // before the list is refreshed.
                    viewModel.setFilterYear(bean.id)
                    viewModel.startRefresh()
                }
            })
        }
        yearPopup?.show()
    }

    private fun showMonthPicker() {
        if (monthPopup == null){
            val popupBuilder =  XPopup.Builder(this)
            val bottomPopupView = CommonPickerPopup(this, buildMonthOptions())
            popupBuilder.asCustom(bottomPopupView)
            monthPopup = bottomPopupView
            bottomPopupView.setCommonPickerListener(object : CommonPickerListener{
                override fun onItemSelected(index: Int, bean: JsonBean) {
                    binding.tvSelectMonth.text = bean.name
                    // The id is the month number 1 to 12, or 0 for "all".
                    viewModel.setFilterMonth(bean.id)
                    viewModel.startRefresh()
                }
            })
        }
        monthPopup?.show()
    }

    // Newest year first, with the "all" option on top
    private fun buildYearOptions(offset: Int): ArrayList<JsonBean>{
        val options = ArrayList<JsonBean>()
        // A negative offset gives an empty range, leaving only the "all" entry.
        for (i in 0 ..offset){
            val bean = JsonBean(viewModel.getFirstYear() + i, "${viewModel.getFirstYear() + i}年")
            // Inserting at index 0 reverses the order. For first year 2020 and offset 2, the loop
            // yields [2022, 2021, 2020], and the "all" entry then goes in front of these.
            options.add(0,bean)
        }
        val bean = JsonBean(0, "全部")
        options.add(0,bean)
        return options
    }

    /**
     * Each option's id equals its month number, with 0 meaning no month filter.
     */
    private fun buildMonthOptions(): ArrayList<JsonBean>{
        val options = ArrayList<JsonBean>()
        val all = JsonBean(0,"全部")
        options.add(all)
        options.add(JsonBean(1,"1月"))
        options.add(JsonBean(2,"2月"))
        options.add(JsonBean(3,"3月"))
        options.add(JsonBean(4,"4月"))
        options.add(JsonBean(5,"5月"))
        options.add(JsonBean(6,"6月"))
        options.add(JsonBean(7,"7月"))
        options.add(JsonBean(8,"8月"))
        options.add(JsonBean(9,"9月"))
        options.add(JsonBean(10,"10月"))
        options.add(JsonBean(11,"11月"))
        options.add(JsonBean(12,"12月"))

        return options
    }

    // Change type 1 updates the card's cover, any other type removes the card
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CardUpdateEvent) {
        // An event with card id 0 is ignored.
        if (event.cardId!=0){
            val items = getAdapter().data
            // filter returns a separate list, so removing from the adapter's data inside the loop
            // below does not change the list being iterated.
            val sameImageItems = items.filter { it is IdolCardViewModel &&  it.cardId==event.cardId}
            if (sameImageItems.isNotEmpty()){
                sameImageItems.forEach {
                    if (it is IdolCardViewModel){
                        if (event.type== 1){
                            it.coverUrl = event.coverUrl
                        }else {
                            // Removes the row straight from the adapter's backing list, without a
                            // per-item notification.
                            items.remove(it)
                        }
                    }
                }
                // A full redraw covers both cover changes and removals, since neither was notified
                // on its own.
                getAdapter().notifyDataSetChanged()
            }
        }
    }

    private fun getAdapter() = adapterLazy.value
}
