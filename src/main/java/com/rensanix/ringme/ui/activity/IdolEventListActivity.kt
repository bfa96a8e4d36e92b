/*
 * Shows a pull-to-refresh list of events for one idol card, with a header image that stretches
 * while pulling and a title bar that fades in as the app bar collapses. onCreate reads the card
 * and idol IDs from the intent, sizes the bars around the status bar, and attaches the adapter. It
 * also sends refresh and load-more gestures to the view model. Loaded pages come back through
 * onDataLoaded, which either replaces or extends the adapter list and closes the matching
 * indicator. Two EventBus handlers either reload the list or adjust the comment count of a
 * matching event in place.
 */
package com.rensanix.ringme.ui.activity

import unnamed.GalleryListView
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.IdolEventListAdapter
import unnamed.ActivityIdolEventListLayoutBinding
import unnamed.IdolEventListViewModel
import kotlin.math.abs

/**
 * 偶像活动列表
 */
@Route(path = "/idol/event/list")
class IdolEventListActivity : MvvmBaseActivity<ActivityIdolEventListLayoutBinding, IdolEventListViewModel>(),
    GalleryListView {

    // toolbar高度
    private val toolbarHeight by lazy { unnamed.AppUpdateHelper.pixelDimen(R.dimen.toolbar_height) }

    // 内容偏移高度
    private val contentOffset by lazy { unnamed.AppUpdateHelper.pixelDimen(R.dimen.content_padding_top) }

    /**
     * Built lazily with idolId and cardId, so it must first be read only after onCreate has copied
     * both IDs from the intent; otherwise the adapter would keep the default 0 values.
     */
    private val eventAdapter: IdolEventListAdapter by lazy {
        IdolEventListAdapter(idolId, cardId, this@IdolEventListActivity)
    }
    var cardId = 0
    var idolId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 透明状态栏，图标为深色
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .init()
        // 获取状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // The bar is drawn full screen under a transparent status bar, so the toolbar's XML height
        // is extended by the status bar height to keep its content below the status bar.
        viewDataBinding.toolbar.layoutParams = (viewDataBinding.toolbar.layoutParams as FrameLayout.LayoutParams)
            .apply {
                //在XML中设置好一个高度，需要动态设置的话，高度与状态栏相加
                height += statusBarHeight
            }
        // Pushes the title bar down by the same status bar height so it lines up with the enlarged
        // toolbar.
        viewDataBinding.titleBar.layoutParams = (viewDataBinding.titleBar.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                this.topMargin = statusBarHeight
            }

        cardId = intent.getIntExtra("key_idol_card_id", 0)
        idolId = intent.getIntExtra("key_idol_id", 0)
        // Observers are registered before the view model is given its ID.
        observeData()
        viewModel.setIdolId(cardId)
        viewDataBinding.rvList.layoutManager = LinearLayoutManager(viewDataBinding.rvList.context)
        viewDataBinding.rvList.adapter = eventAdapter

        viewDataBinding.refresh.run {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnMultiListener(object : SimpleMultiListener() {
                // A pull-down refresh restarts loading from the view model.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.startRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.stopRefresh()
                }

                override fun onHeaderMoving(
                    header: RefreshHeader?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                    // Stretches the background image by the header drag distance; with an offset
                    // of 120 px the image becomes toolbarHeight + 120 px tall.
                    viewDataBinding.ivBg.layoutParams.height = toolbarHeight + offset
                    // Assigning the same params back to the view requests a new layout, which
                    // applies the height changed in place above.
                    viewDataBinding.ivBg.layoutParams = viewDataBinding.ivBg.layoutParams
                }
            }
        )
        }

        viewDataBinding.appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(viewDataBinding.appBar, this@IdolEventListActivity)
        )
        viewDataBinding.ivBack.setOnClickListener {
            finish()
        }
        viewDataBinding.btnAction.setOnClickListener {
            // Falls back to date 0 when the view model has not yet produced an items value.
            unnamed.NavigationRoutes.navigator.openSelectIdolEvent(cardId, viewModel.items.value?.date ?: 0, idolId)
        }
    }

    /**
     * autoRefresh shows the header and fires onRefresh, which calls startRefresh.
     */
    override fun showLoading() {
        viewDataBinding.refresh.autoRefresh()
    }

    /**
     * Closes both indicators so neither spinner stays open after a failure, and marks the
     * load-more attempt as failed.
     */
    override fun showError(message: String) {
        viewDataBinding.refresh.finishRefresh()
        viewDataBinding.refresh.finishLoadMore(false)
    }

    /**
     * A first load replaces the adapter contents and closes the header, while later pages are
     * appended and close the footer.
     */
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

    override fun getLayoutId(): Int {
        return R.layout.activity_idol_event_list_layout
    }

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun createViewModel(): IdolEventListViewModel {
        return ViewModelProvider(this)[IdolEventListViewModel::class.java]
    }

    private class AppBarOffsetListener(
        private val layout: AppBarLayout,
        private val activity: IdolEventListActivity
    ) : unnamed.AppBarStateListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: unnamed.AppBarStateListener.AppBarState) {
            when (state) {
                unnamed.AppBarStateListener.AppBarState.EXPANDED -> {
                    //展开
                }
                unnamed.AppBarStateListener.AppBarState.COLLAPSED -> {
                    //折叠
                }
                else -> {
                    //中间
                }
            }
        }

        /**
         * While the collapse distance is within contentOffset, the toolbar background fades in
         * proportionally; past it, the bar becomes opaque white with a dark back icon and a
         * visible title.
         */
        override fun onOffsetScrolled(verticalOffset: Int, fraction: Int) {
            // With a zero contentOffset, the handler continues only when fraction is 0.
            if (activity.contentOffset == 0 && fraction != 0) {
                return
            }
            if (abs(verticalOffset) <= activity.contentOffset) {
                activity.viewDataBinding.titleBar.setBackgroundResource(R.color.black_trans)
                // mutate() gives this drawable its own state, so changing its alpha does not
                // affect other views sharing the same resource. For example, with contentOffset
                // 200 and verticalOffset -100, the alpha is 100 * 255 / 200 = 127.5, truncated to
                // 127.
                activity.viewDataBinding.toolbar.background.mutate().alpha =
                    (abs(verticalOffset) * 255 / (activity.contentOffset * 1.0f)).toInt()
                DrawableCompat.setTint(
                    activity.viewDataBinding.ivBack.drawable,
                    ContextCompat.getColor(
                        layout.context,
                        R.color.white
                    )
                )
                activity.viewDataBinding.tvBarTitle.visibility = View.GONE
            } else {
                // Beyond contentOffset the bar is fully opaque, so the alpha is pinned at 255
                // instead of being scaled.
                activity.viewDataBinding.titleBar.setBackgroundResource(R.color.white)
                activity.viewDataBinding.toolbar.background.mutate().alpha = 255
                DrawableCompat.setTint(
                    activity.viewDataBinding.ivBack.drawable,
                    ContextCompat.getColor(
                        layout.context,
                        R.color.colorPrimaryDark
                    )
                )
                activity.viewDataBinding.tvBarTitle.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msgEvent: unnamed.TextEvent) {
        // Only events with empty text trigger a reload; events carrying text are ignored here.
        if (!TextUtils.isEmpty(msgEvent.text)) {
            return
        }
        viewModel.startRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msgEvent: unnamed.Range) {
        // The event's start is matched against each item's eventId. Its end is the amount to
        // change the comment count by, and enabled chooses between adding and subtracting.
        eventAdapter.data.filter {
            it is unnamed.IdolEventInfoVm && it.eventId == msgEvent.start
        }.forEach {
            // Repeats the type check so the compiler can smart-cast the item and reach snapVm.
            if (it is unnamed.IdolEventInfoVm) {
                var count = it.snapVm.commentCount.get()
                count = if (msgEvent.enabled) {
                    count + msgEvent.end
                } else {
                    count - msgEvent.end
                }
                // Clamps at zero; a count of 3 reduced by 5 gives -2, which becomes 0.
                if (count < 0) {
                    count = 0
                }
                // Writes the new count back through commentCount so views bound to it can reflect
                // the change.
                it.snapVm.commentCount.set(count)
            }
        }
    }
}
