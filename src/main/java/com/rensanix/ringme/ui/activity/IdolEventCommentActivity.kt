/*
 * Lists one event's comments with pull-to-refresh and load-more, and one input box that sends
 * either a new comment or a reply. Tapping another user's comment stores its id in
 * viewModel.parentId, so the next send is a reply; tapping one's own comment asks to delete it.
 * The view model reports back through showData, onCommentDeleted, onDataLoaded, showError and
 * onFailure. showData and onCommentDeleted also post a Range on the EventBus.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evlarix.base.activity.MvvmBaseActivity
import com.lxj.xpopup.XPopup
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.DelCommentPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityIdolEventCommentLayoutBinding
import unnamed.CommentDetailsAdapter
import unnamed.CommentItemViewModel
import unnamed.IdolEventCommentViewModel
import unnamed.ListItem
import unnamed.MediaListView
import unnamed.NavIcon
import unnamed.NavigationRoutes
import unnamed.Range

/**
 * An event's comments: comment, reply to another's comment, delete one's own; a comment's reply
 * count opens its replies.
 */
@Route(path = "/idol/event/comment/list")
class IdolEventCommentActivity : MvvmBaseActivity<ActivityIdolEventCommentLayoutBinding, IdolEventCommentViewModel>(),
    MediaListView {

    var eventId = 0
    var idolCardId = 0
    var idolId = 0
    /**
     * Holds the id of the user's own comment last tapped, kept until the delete confirmation runs.
     */
    var selectedCommentId = 0
    private val commentAdapter by lazy { CommentDetailsAdapter(R.layout.item_idol_event_comment_layout) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar("评论", NavIcon.BACK)
        // Missing extras give 0 for all three ids.
        eventId = intent.getIntExtra("key_idol_event_id", 0)
        idolCardId = intent.getIntExtra("key_idol_card_id", 0)
        idolId = intent.getIntExtra("key_idol_id", 0)
        with(viewDataBinding.refreshLayout) {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnRefreshListener { viewModel.startRefresh() }
            setOnLoadMoreListener { viewModel.stopRefresh() }
        }
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerView.adapter = commentAdapter
        // Only the reply-count view is registered, so only its taps reach the child click listener
        // below.
        commentAdapter.addChildClickViewIds(R.id.tv_reply_count)
        commentAdapter.setOnItemChildClickListener(OnItemChildClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val comment = commentAdapter.data[position] as CommentItemViewModel
            // Opens the tapped comment's replies, passing the card and idol ids this screen
            // received.
            NavigationRoutes.openEventCommentDetails(comment.getId(), 1, idolCardId, idolId)
        })
        commentAdapter.setOnItemClickListener(OnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val comment = commentAdapter.data[position] as CommentItemViewModel
            // Tapping one's own comment offers deletion; tapping another's starts a reply to it.
            if (comment.isOwner()) {
                selectedCommentId = comment.getId()
                showDelCommentPopup()
            } else {
                // This stays set until showData resets it to 0, so every send in between is a
                // reply to this comment.
                viewModel.parentId = comment.getId()
                viewDataBinding.etContent.hint = "回复：" + comment.getFromUser().nickname
                viewDataBinding.etContent.requestFocus()
            }
        })
        viewDataBinding.tvSend.setOnClickListener {
            KeyboardUtils.hideSoftInput(viewDataBinding.etContent)
            viewModel.sendComment()
        }
        viewModel.initialize(eventId)
    }

    /**
     * Whichever option is picked, a confirm dialog follows; only its confirm button deletes
     * selectedCommentId.
     */
    private fun showDelCommentPopup() {
        val popup = DelCommentPopup(this)
        popup.setListener(object : DelCommentPopup.OptionListener {
            override fun onOptionSelected(option: Int) {
                XPopup.Builder(this@IdolEventCommentActivity)
                    .asConfirm("确定要删除吗？", "", "取消", "确定", { viewModel.deleteComment(selectedCommentId) }, {}, false)
                    .show()
            }
        })
        XPopup.Builder(this).asCustom(popup).show()
    }

    /**
     * A refresh replaces the list and ends the header; a further page is appended and ends the
     * footer.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            commentAdapter.setList(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            commentAdapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Here viewModel is the new comment, while this.viewModel is the screen's view model.
     */
    override fun showData(viewModel: CommentItemViewModel) {
        viewDataBinding.etContent.hint = getString(R.string.comment_hint)
        // A new comment goes on top; a reply counts among its comment's replies.
        val parent = commentAdapter.data.firstOrNull { it is CommentItemViewModel && it.getId() == this.viewModel.parentId }
        // A reply is not listed on its own. With parentId 42 and comment 42 on screen, that
        // comment's reply count goes up by 1 and nothing is inserted. When no listed comment
        // matches, the new item goes on top.
        if (parent is CommentItemViewModel) {
            parent.getReplyCountObservable().let { it.set(it.get() + 1) }
        } else {
            commentAdapter.addData(0, viewModel)
            viewDataBinding.recyclerView.scrollToPosition(0)
        }
        // Reset so that the next send is a new comment again.
        this.viewModel.parentId = 0
        // The circle's comment tab reads start as the comment id to change, end as the amount and
        // enabled as add. Here start is the event id and end is 1.
        EventBus.getDefault().post(Range(eventId, 1, true))
    }

    override fun onCommentDeleted(commentId: Int) {
        // filter builds a separate list first, so removing items does not change the list being
        // walked.
        commentAdapter.data.filter { it is CommentItemViewModel && it.getId() == commentId }.forEach {
            commentAdapter.remove(it)
        }
        // The same Range with enabled false tells subscribers to lower the count by 1.
        EventBus.getDefault().post(Range(eventId, 1, false, commentId))
    }

    override fun showError(message: String) {
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }

    /**
     * Only the header stops here, unlike in showError.
     */
    override fun onFailure(message: String) {
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    override fun createViewModel(): IdolEventCommentViewModel =
        ViewModelProvider(this).get(IdolEventCommentViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_idol_event_comment_layout

    /**
     * 13 is the view-model variable, BR.vm.
     */
    override fun getBindingVariable(): Int = 13

    override fun loadData() {
        viewModel.startRefresh()
    }
}
