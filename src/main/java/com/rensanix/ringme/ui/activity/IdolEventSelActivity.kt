/*
 * Lets the user choose one of a card's events, then offers two upload routes for that event. The
 * adapter and this screen share one ObservableInt holding the chosen event ID, where 0 means
 * nothing is chosen. The list only loads more from its footer because pull-to-refresh is disabled.
 * Tapping the bottom bar looks up the chosen item's title and time and opens a reusable popup,
 * whose two options both open the gallery upload screen and differ only in the final boolean flag.
 * An EventBus text event with empty text closes the screen.
 */
package com.rensanix.ringme.ui.activity

import unnamed.GalleryListView
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventSelectAdapter
import unnamed.ActivityIdolEventSelLayoutBinding
import unnamed.IdolEventSelViewModel
import unnamed.NavIcon
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * 偶像事件选择页面
 */
@Route(path = "/idol/event/sel/event")
class IdolEventSelActivity : MvvmBaseActivity<ActivityIdolEventSelLayoutBinding, IdolEventSelViewModel>(),
    GalleryListView {

    private var selectPopup: CommonSelectPopup? = null
    /**
     * Lazy, because a plain initializer would run before selectedEventType below is initialized
     * and would pass the adapter null; deferring it until onCreate reads the adapter avoids that.
     */
    private val eventAdapter by lazy { EventSelectAdapter(selectedEventType) }
    /**
     * Holds the chosen item's eventId, and the bottom bar treats 0 as no selection.
     */
    private val selectedEventType = ObservableInt(0)
    private var selectedEventName = ""
    /**
     * Stores the chosen item's eventTimeMillis, which is divided by 1000 when passed on, so 5000
     * becomes 5.
     */
    private var selectedEventId = 0L

    var idolId = 0
    var cardId = 0
    var cardTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("选择事件", NavIcon.BACK)

        cardId = intent.getIntExtra("key_idol_card_id", 0)
        cardTime = intent.getIntExtra("key_card_time", 0)
        idolId = intent.getIntExtra("key_idol_id", 0)

        // 配置SmartRefreshLayout
        viewDataBinding.refresh.run {
            // Pull-down is turned off, so only the load-more footer can page the list.
            setEnableRefresh(false)
            setRefreshFooter(ClassicsFooter(context))
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.stopRefresh()
                }
            })
        }

        viewDataBinding.rvEvent.layoutManager = LinearLayoutManager(viewDataBinding.rvEvent.context)
        viewDataBinding.rvEvent.adapter = eventAdapter
        observeData()

        // Called after observeData so the observers already exist when the view model is reset for
        // this card.
        viewModel.resetForEvent(cardId)

        // 设置点击事件
        viewDataBinding.btnAddEvent.setOnClickListener {
            unnamed.NavigationRoutes.navigator.openAddIdolEvent(idolId, cardTime, cardId)
        }

        viewDataBinding.llBottom.setOnClickListener {
            if (selectedEventType.get() != 0) {
                // Only the first item whose eventId equals the selection is used; if none matches,
                // nothing happens.
                val list = eventAdapter.data.filter {
                    it is unnamed.IdolEventInfoVm && it.eventId == selectedEventType.get()
                }
                if (list.isNotEmpty()) {
                    val next = list[0]
                    if (next is unnamed.IdolEventInfoVm) {
                        selectedEventName = next.title
                        selectedEventId = next.eventTimeMillis
                        showSelectPopup()
                    }
                }
            } else {
                unnamed.ToastUtils.show("请先选择事件！")
            }
        }
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_idol_event_sel_layout
    }

    override fun createViewModel(): IdolEventSelViewModel {
        return ViewModelProvider(this)[IdolEventSelViewModel::class.java]
    }

    override fun showLoading() {
        viewDataBinding.refresh.autoRefresh()
    }

    override fun showError(message: String) {
        viewDataBinding.refresh.finishLoadMore(false)
    }

    override fun onDataLoaded(viewModels: List<unnamed.ListItem>, isFirstLoad: Boolean) {
        if (isFirstLoad) {
            eventAdapter.setList(viewModels)
            viewDataBinding.refresh.finishRefresh(true)
        } else {
            eventAdapter.addData(viewModels)
            viewDataBinding.refresh.finishLoadMore(true)
        }
    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    /**
     * Hides both the list and the bottom selection bar.
     */
    override fun hideContent() {
        viewDataBinding.refresh.visibility = View.GONE
        viewDataBinding.llBottom.visibility = View.GONE
    }

    private fun showSelectPopup() {
        // The popup is built once and kept, so repeat taps reuse the same instance and listener.
        // The listener reads the selection fields at tap time, so it always uses the latest
        // choice.
        if (selectPopup == null) {
            selectPopup = CommonSelectPopup(
                this@IdolEventSelActivity,
                R.drawable.icon_album,
                R.drawable.icon_take,
                R.string.select_photo,
                R.string.photographing,
                R.string.outside
            )
            selectPopup?.setListener(object : CommonSelectPopup.OnOptionSelectListener {
                override fun onOptionSelected(option: Int) {
                    // Option 0 passes true and option 1 passes false, with all other arguments the
                    // same; any other option value does nothing.
                    if (option == 0) {
                        unnamed.NavigationRoutes.navigator.openGalleryUploadForEvent(
                            idolId,
                            selectedEventType.get(),
                            selectedEventName,
                            selectedEventId / 1000,
                            true
                        )
                    } else if (option == 1) {
                        unnamed.NavigationRoutes.navigator.openGalleryUploadForEvent(
                            idolId,
                            selectedEventType.get(),
                            selectedEventName,
                            selectedEventId / 1000,
                            false
                        )
                    }
                }
            })
            XPopup.Builder(this@IdolEventSelActivity).run {
                // Keeps the popup alive after dismissal so the cached instance can be shown again.
                isDestroyOnDismiss(false)
                // The popup can only be closed from inside it, not by tapping outside.
                dismissOnTouchOutside(false)
                asCustom(selectPopup)
            }
        }
        selectPopup?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msgEvent: unnamed.TextEvent) {
        // A text event with non-empty text is ignored, while one with empty text closes this
        // screen.
        if (!TextUtils.isEmpty(msgEvent.text)) {
            return
        }
        finish()
    }
}
