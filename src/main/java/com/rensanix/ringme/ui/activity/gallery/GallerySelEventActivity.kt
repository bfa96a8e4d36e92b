/*
 * Lets the user pick one event of an idol from a refreshable, pageable list and then choose to
 * open its image or video gallery. Through GalleryListView the view model hands back pages: a
 * refresh replaces the list, a load-more appends to it, and an error ends both indicators as
 * failed. On confirm, the first selected event's type, name and time in seconds are copied into
 * fields, and a reusable popup passes them to FansNavigator.openGalleryList. A date picker sets a
 * yyyyMMdd filter on the view model and reloads only when the date changes, and any TextEvent
 * closes the screen.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityGallerySelEventLayoutBinding
import unnamed.EventAdapter
import unnamed.FansNavigator
import unnamed.GalleryListView
import unnamed.GallerySelEventViewModel
import unnamed.IdolCardItem
import unnamed.IdolEventInfoVm
import unnamed.ListItem
import unnamed.NavIcon
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopup.XPopup
import unnamed.TextEvent
import unnamed.ToastUtils

@Route(path = "/star/gallery/sel/event")
class GallerySelEventActivity :
    MvvmBaseActivity<ActivityGallerySelEventLayoutBinding, GallerySelEventViewModel>(),
    GalleryListView {
    /**
     * Called both for the first load and after the date filter changes.
     */
    override fun loadData() {
        viewModel.startRefresh()
    }

    override fun finishRefresh() {
        viewDataBinding.refreshLayout.finishRefresh()
    }

    /**
     * The message is not shown; both the refresh and load-more indicators end as failed.
     */
    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishLoadMore(false)
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gallery_sel_event_layout
    }

    /**
     * For example, a refresh with 10 items replaces the whole list with those 10, while a
     * load-more with 10 items adds them after the existing rows.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            adapter.replaceData(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun createViewModel(): GallerySelEventViewModel {
        return ViewModelProvider(this).get(GallerySelEventViewModel::class.java)
    }

    var idolId = 0
    var timePickerPopup: TimePickerPopup? = null
    var selectPopup: CommonSelectPopup? = null
    /**
     * Created on first access with idolId, which is first read in initViews after onCreate has set
     * the id.
     */
    private val adapter by lazy {
        EventAdapter(idolId)
    }
    var eventType = 0
    var eventName: String = ""
    /**
     * Stored in seconds: eventTimeMillis / 1000 uses integer division, so 5_500 ms becomes 5.
     */
    var eventTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = intent.getIntExtra("key_idol_id", 0)
        initViews()
        // Called after initViews, so the list and refresh listeners are in place before the view
        // model is given the idol id.
        mViewModel.initialize(idolId)
    }

    /**
     * Walks the adapter items in order and looks only inside IdolCardItem rows. It returns the
     * first entry whose selectedState is true, so if several are selected the earliest wins, and
     * it returns null when none is selected.
     */
    fun getSelectedEvent(): IdolEventInfoVm? {
        var data = adapter.data
        data.forEach {
            if (it is IdolCardItem) {
                var selectedItems = it.selectedItems
                for (r in selectedItems) {
                    if (r.selectedState.get()) {
                        return r
                    }
                }
            }
        }
        return null
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.FF4f80ff)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.FF4f80ff)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("选择事件", NavIcon.BACK)
        viewDataBinding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@GallerySelEventActivity)
            recyclerView.adapter = adapter
            refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
            refreshLayout.setRefreshFooter(ClassicsFooter(refreshLayout.context))
            refreshLayout.setOnRefreshListener { viewModel.startRefresh() }
            refreshLayout.setOnLoadMoreListener { viewModel.stopRefresh() }
            timeButton.setOnClickListener {
                showTimePicker()
            }
            addEventButton.setOnClickListener {
                FansNavigator.openEventPicker(idolId, 0, 0)
            }
            confirmButton.setOnClickListener {
                var e = getSelectedEvent()
                // An event type of 0 is treated the same as no selection and shows the same toast.
                if (e == null || e.getEventType() == 0) {
                    ToastUtils.show("请选择事件！")
                } else {
                    eventType = e.getEventType()
                    eventName = e.getEventName()
                    eventTime = e.eventTimeMillis / 1000
                    showSelectPopup()
                }
            }
        }
    }

    private fun showSelectPopup() {
        // The popup is built once and kept in this field. Its listener reads eventType, eventName
        // and eventTime only when an option is clicked, so each show uses the values from the
        // latest confirm.
        if (selectPopup == null) {
            selectPopup =
                CommonSelectPopup(
                    this,
                    R.mipmap.ic_close_square,
                    R.drawable.shape_round_white_r22,
                    R.string.update_image,
                    R.string.update_video,
                    R.string.x_word
                )
            selectPopup?.setListener(object : CommonSelectPopup.OnOptionSelectListener {
                override fun onOptionSelected(index: Int) {
                    if (index == 0) {
                        // 图片
                        FansNavigator.openGalleryList(
                            idolId,
                            eventType,
                            eventName,
                            eventTime, true
                        )
                    } else if (index == 1) {
                        // 视频
                        FansNavigator.openGalleryList(
                            idolId,
                            eventType,
                            eventName,
                            eventTime, false
                        )
                    }
                }
            })
            // Applies the popup options to selectPopup; the result is not kept, and the popup is
            // shown through the field.
            XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .asCustom(selectPopup)
        }
        selectPopup?.show()
    }

    private fun showTimePicker() {
        val cal = Calendar.getInstance()
        // Built once, with its default date set to the time it was first opened.
        if (timePickerPopup == null) {
            timePickerPopup = TimePickerPopup(this)
            timePickerPopup?.setMode(TimePickerPopup.Mode.YMD)
            timePickerPopup?.setDefaultDate(cal)
            timePickerPopup?.setTimePickerListener(object : TimePickerListener {
                override fun onTimeChanged(date: Date) {}
                override fun onTimeConfirm(date: Date, view: View?) {
                    // The date is formatted as yyyyMMdd, an eight-digit number, and the view model
                    // reloads only when this differs from the current filter, so choosing the same
                    // day again does nothing.
                    val timeStr = TimeUtils.date2String(date, "yyyyMMdd")
                    if (timeStr.toInt() != mViewModel.getYearFilter()) {
                        mViewModel.setYearFilter(timeStr.toInt())
                        loadData()
                    }
                }
            })
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(timePickerPopup)
        }
        timePickerPopup?.show()
    }

    /**
     * Any TextEvent closes this screen, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TextEvent) {
        finish()
    }
}
