/*
 * Lists a circle's latest comments for one idol, or its latest posts when comments is false, with
 * pull-to-refresh and load-more. IdolCircleLastNewDynamicFragment reuses all of this by overriding
 * comments, adapter and onItemClick. initView passes the idol id from the arguments and the
 * comments flag to the view model, and pages return through onDataLoaded. EventBus events either
 * reload the list or change one comment's reply count.
 */
package com.rensanix.ringme.ui.fragment.circle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseVmFragment
import unnamed.CommentDetailsAdapter
import unnamed.CommentItemViewModel
import unnamed.FragmentIdolCircleListBinding
import unnamed.GalleryListView
import unnamed.IdolCircleListViewModel
import unnamed.ListItem
import unnamed.NavigationRoutes
import unnamed.Range
import unnamed.RefreshCircleEvent

/**
 * The circle's tab 0: its latest comments; tapping one opens it with its replies.
 */
@Route(path = "/star/circle/comment")
open class IdolCircleLastNewCommentFragment : BaseVmFragment<FragmentIdolCircleListBinding, IdolCircleListViewModel>(),
    GalleryListView {

    protected var idolId = 0

    /** Comments (true) or posts (false). */
    protected open val comments = true

    /**
     * Open so that a subclass can swap in its own adapter; lazy, so it is created when initView
     * first reads it.
     */
    protected open val adapter: BaseQuickAdapter<ListItem, *> by lazy { CommentDetailsAdapter(R.layout.item_idol_event_comment_layout) }

    override fun getLayoutId() = R.layout.fragment_idol_circle_list

    override fun getBindingVariable() = 0

    override fun createViewModel(): IdolCircleListViewModel = ViewModelProvider(this).get(IdolCircleListViewModel::class.java)

    override fun initView() {
        // Missing arguments or a missing key give idol id 0.
        idolId = arguments?.getInt("key_idol_id", 0) ?: 0
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.refreshLayout.setOnRefreshListener { viewModel.startRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.stopRefresh() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Clicks go through onItemClick, so subclasses decide what a tap does.
        adapter.setOnItemClickListener { _, _, position -> onItemClick(adapter.data[position]) }
        // comments is read here and tells the view model which list to load.
        viewModel.init(idolId, comments)
    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    open fun onItemClick(item: ListItem) {
        // Every item is cast to a comment view model; the posts subclass overrides this method.
        NavigationRoutes.openCircleCommentDetails((item as CommentItemViewModel).getId(), idolId, 1)
    }

    /**
     * Both indicators are stopped, since either a refresh or a load-more may be pending.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) adapter.setList(viewModels) else adapter.addData(viewModels)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onNoMoreData() {
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showError(message: String) {
        binding.refreshLayout.finishRefresh(false)
        binding.refreshLayout.finishLoadMore(false)
    }

    /**
     * Any RefreshCircleEvent restarts the list through startRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshCircleEvent) {
        viewModel.startRefresh()
    }

    /** A reply sent (enabled) or deleted on the details screen changes that comment's count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Range) {
        // event.start is the comment id; when no listed comment has that id, nothing changes.
        val count = adapter.data.filterIsInstance<CommentItemViewModel>().firstOrNull { it.getId() == event.start }?.replyCount() ?: return
        // With a count of 3, Range(id, 1, true) makes it 4 and Range(id, 1, false, ...) makes it
        // 2.
        count.set(count.get() + if (event.enabled) event.end else -event.end)
    }
}
