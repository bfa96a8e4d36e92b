/*
 * Shows one comment on an idol event together with its replies in a pull-to-refresh list, and lets
 * the user reply to other people's comments or delete their own. onCreate reads the ids from the
 * intent and wires the list and the bottom input bar, then hands the opinion id to the view model.
 * The view model answers through the MediaListView callbacks onDataLoaded, showData and
 * onCommentDeleted. The parent comment lives in viewModel.comments, and its reply-count observable
 * is kept in step with the list. Each added or removed reply is also posted on the EventBus as a
 * Range. viewModel.replyToId decides whether sent text is a reply; 0 means a plain comment.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.DelCommentPopup
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.ClassicsHeader
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CommentDetailsAdapter
import unnamed.CommentItemViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.IdolEventCommentDetailsViewModel
import unnamed.ActivityIdolEventCommentDetailsLayoutBinding
import unnamed.ListItem
import unnamed.MediaListView
import unnamed.NavIcon
import unnamed.NavigationRoutes
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.listener.OnItemClickListener
import unnamed.Range
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup

@Route(path = "/idol/event/comment/details")
class IdolEventCommentDetailsActivity : MvvmBaseActivity<ActivityIdolEventCommentDetailsLayoutBinding, IdolEventCommentDetailsViewModel>(), MediaListView {

    /**
     * Id of the parent comment, passed to viewModel.setEventId; 0 when the intent lacks the extra.
     */
    var opinionId = 0

    /**
     * A value of 1 makes a tap on the event header finish this screen instead of opening the
     * event's comment list.
     */
    var pageTag = 0

    /**
     * Set before showDelCommentPopup and read later by the confirm dialog, so it always names the
     * own comment that was last tapped.
     */
    var selectedCommentId = 0

    var idolId = 0

    var idolCardId = 0

    /**
     * Built on first use in showDelCommentPopup and reused after that.
     */
    var delCommentPopup: DelCommentPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar("评论详情", NavIcon.BACK)
        opinionId = intent.getIntExtra("key_idol_event_opinion_id", 0)
        pageTag = intent.getIntExtra("key_page_tag", 0)
        idolId = intent.getIntExtra("key_idol_id", 0)
        idolCardId = intent.getIntExtra("key_idol_card_id", 0)
        // A pull-down asks the view model to reload, and the results come back through
        // onDataLoaded with isRefresh true.
        with(viewDataBinding.refreshLayout) {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener { viewModel.startRefresh() }
        }
        with(viewDataBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@IdolEventCommentDetailsActivity.commentAdapter
        }
        observeData()
        viewModel.setEventId(opinionId)
        // With any other pageTag, the comment list opens for the event id taken from the parent
        // comment, plus the card and idol ids from the intent.
        viewDataBinding.layoutEvent.setOnClickListener {
            if (pageTag == 1) {
                finish()
            } else if (viewModel.comments.value?.getIeId() != 0) {
                val eventId = viewModel.comments.value?.getIeId() ?: 0
                NavigationRoutes.navigator.openEventCommentList(eventId, idolCardId, idolId)
            }
        }

        viewModel.commentText.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                // The send button appears selected only while there is text, e.g. "" leaves it
                // unselected.
                viewDataBinding.tvSend.setSelected(!t.isNullOrEmpty())
            }
        })
        viewDataBinding.tvSend.setOnClickListener {
            KeyboardUtils.hideSoftInput(viewDataBinding.etContent)
            viewModel.sendComment()
        }
        this@IdolEventCommentDetailsActivity.commentAdapter.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Guards against a stale position after the list has been replaced or shrunk.
                if (adapter.data.size > position) {
                    val commentInfoVm =
                        adapter.data.get(position)
                    if (commentInfoVm is CommentItemViewModel) {
                        // A tap on an own comment offers deletion. A tap on someone else's comment
                        // enters reply mode: it sets replyToId and a hint with their nickname,
                        // shows the bottom bar (which may be hidden for itemType 1) and opens the
                        // keyboard.
                        if (commentInfoVm.isOwner()) {
                            selectedCommentId = commentInfoVm.getId()
                            showDelCommentPopup()
                        } else {
                            viewModel.replyToId = commentInfoVm.getId()
                            viewDataBinding.etContent.hint =
                                "回复：" + commentInfoVm.getFromUser().nickname
                            viewDataBinding.llBottom.visibility = View.VISIBLE
                            viewDataBinding.etContent.requestFocus()
                            KeyboardUtils.showSoftInput(viewDataBinding.etContent)
                        }
                    }
                }
            }
        })
        KeyboardUtils.registerSoftInputChangedListener(
            window,
            KeyboardUtils.OnSoftInputChangedListener { height: Int ->
                // Keyboard closed: an empty reply falls back to a plain comment
                if (height < 200) {
                    viewDataBinding.etContent.clearFocus()
                    // Reply mode survives the keyboard closing only if text was typed. For an
                    // itemType 1 parent, the bar is hidden again, matching the comments observer.
                    if (viewModel.replyToId > 0) {
                        if (viewModel.commentText.value.isNullOrEmpty()) {
                            viewDataBinding.etContent.hint = getString(R.string.comment_hint)
                            viewModel.replyToId = 0
                            if (viewModel.comments.value?.itemType == 1) {
                                viewDataBinding.llBottom.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            })
        viewModel.comments.observe(this, object : Observer<CommentItemViewModel> {

            override fun onChanged(t: CommentItemViewModel) {
                // For an itemType 1 parent, the input bar stays hidden until a reply tap shows it.
                if (t.itemType == 1) {
                    viewDataBinding.llBottom.setVisibility(View.GONE)
                }
            }
        })
    }

    override fun createViewModel(): IdolEventCommentDetailsViewModel =
        ViewModelProvider(this).get(IdolEventCommentDetailsViewModel::class.java)

    val commentAdapter: CommentDetailsAdapter by lazy { CommentDetailsAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_idol_event_comment_details_layout

    override fun loadData() {
        viewModel.startRefresh()
    }

    override fun showEmpty() {
    }

    /**
     * The popup's listener sends every option to the delete confirmation; XPopup then wraps the
     * same instance, which is cast back and stored.
     */
    fun showDelCommentPopup() {
        if (delCommentPopup == null) {
            delCommentPopup = DelCommentPopup(this@IdolEventCommentDetailsActivity)
            delCommentPopup?.setListener(object : DelCommentPopup.OptionListener {
                override fun onOptionSelected(i: Int) {
                    showDeleteConfirm()
                }
            })
            delCommentPopup = XPopup.Builder(this@IdolEventCommentDetailsActivity)
                .enableDrag(false)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(delCommentPopup) as DelCommentPopup
        }
        delCommentPopup?.show()
    }

    /**
     * Confirming deletes selectedCommentId through the view model, whose result comes back in
     * onCommentDeleted; cancelling does nothing.
     */
    fun showDeleteConfirm() {
        val confirmPopup =
            XPopup.Builder(this@IdolEventCommentDetailsActivity).isDarkTheme(
                false
            )
                .asConfirm(
                    "确定要删除吗？", "", "取消", "确定",
                    { viewModel.delComment(selectedCommentId) },
                    {}, false
                )
        confirmPopup.show()
    }

    /**
     * A refresh replaces the list, and any other load appends to it; in both cases the parent's
     * reply count is then set to viewModels.size.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) {
            this@IdolEventCommentDetailsActivity.commentAdapter.setNewData(viewModels.toMutableList())
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            this@IdolEventCommentDetailsActivity.commentAdapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
        viewModel.comments.value?.getReplyCountObservable()?.let { it.set(viewModels.size) }
    }

    override fun showError(message: String) {
        // Only ends the refresh animation as failed; the message is not shown.
        viewDataBinding.refreshLayout.finishRefresh(false)
    }

    /**
     * Removes every item whose id matches and handles each one separately.
     */
    override fun onCommentDeleted(commentId: Int) {
        val deletedItems = this@IdolEventCommentDetailsActivity.commentAdapter.data
            .filter { it is CommentItemViewModel && it.getId() == commentId }
        for (item in deletedItems) {
            // Decrements the reply count once per removed item, clamped at 0, e.g. 1 becomes 0 and
            // 0 stays 0.
            var count = (viewModel.comments.value?.getReplyCountObservable()?.get() ?: 0) - 1
            if (count < 0) {
                count = 0
            }
            viewModel.comments.value?.getReplyCountObservable()?.let { it.set(count) }
            // Tells listeners that one comment was removed from this event, and which one.
            EventBus.getDefault().post(
                Range(
                    viewModel.comments.value?.getIeId() ?: 0,
                    1,
                    false,
                    commentId
                )
            )
            this@IdolEventCommentDetailsActivity.commentAdapter.remove(item)
        }
    }

    override fun onFailure(problem: String) {
    }

    /**
     * Called after a send succeeds: it puts the new comment at the top, leaves reply mode and
     * raises the reply count by one.
     */
    override fun showData(commentInfoVm: CommentItemViewModel) {

        viewDataBinding.etContent.clearFocus()
        KeyboardUtils.hideSoftInput(viewDataBinding.etContent)
        viewDataBinding.etContent.hint = getString(R.string.comment_hint)
        this@IdolEventCommentDetailsActivity.commentAdapter.addData(0, commentInfoVm)
        viewDataBinding.recyclerView.scrollToPosition(0)
        viewModel.replyToId = 0
        val count = viewModel.comments.value
        if (count != null) {
            count.getReplyCountObservable().let { it.set(it.get() + 1) }
        }
        // Tells listeners that one comment was added to this event.
        EventBus.getDefault().post(
            Range(
                viewModel.comments.value?.getIeId() ?: 0,
                1,
                true
            )
        )
    }

    override fun getBindingVariable(): Int {
        return 13
    }

}
