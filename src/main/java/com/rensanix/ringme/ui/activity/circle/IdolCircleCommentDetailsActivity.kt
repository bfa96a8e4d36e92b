/*
 * Shows one comment with its replies in a pull-to-refresh list, and lets the user reply to other
 * people's replies or delete their own. onCreate reads the opinion id, circle id and page tag from
 * the intent, wires the views, and asks the view model for details. The view model answers through
 * the CircleDetailsView callbacks, which update the adapter and the reply count held in
 * commentInfo. The reply target is the view model's replyCommentId. Tapping someone else's reply
 * sets it, and it is cleared after a send or when the keyboard closes with nothing typed. A send
 * posts a CommentSendEvent on the default EventBus, and so does each removed reply.
 */
package com.rensanix.ringme.ui.activity.circle

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.rensanix.ringme.ui.widget.dialog.DelCommentPopup
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.ClassicsHeader
import unnamed.ActivityIdolEventCommentLayoutBinding as ActivityCommentDetailsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CircleDetailsView
import unnamed.CommentDetailsAdapter
import unnamed.CommentDetailsViewModel
import unnamed.CommentItemViewModel as CommentInfoVm
import unnamed.ListItem as CommentItemVm
import unnamed.Range as CommentSendEvent
import org.greenrobot.eventbus.EventBus as EventBusWrapper
import unnamed.NavIcon as NavigationStyle
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.NavigationRoutes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup

@Route(path = "/star/comment/details")
class IdolCircleCommentDetailsActivity : MvvmBaseActivity<ActivityCommentDetailsBinding, CommentDetailsViewModel>(),
    CircleDetailsView {

    /**
     * Read from the intent in onCreate, 0 when the extra is absent, and passed with circleId to
     * loadDetails.
     */
    private var eventOpinionId = 0
    /**
     * Chooses what tapping the circle entry does; any value other than 1 or 2 falls back to
     * checking circleStatus.
     */
    private var pageTag = 0
    private val commentAdapter: CommentDetailsAdapter by lazy {
        CommentDetailsAdapter()
    }
    /**
     * Set only when the user taps one of their own replies; the confirm dialog's positive action
     * deletes this id.
     */
    private var selectedCommentId = 0
    private var circleId = 0
    override fun getLayoutId(): Int {
        return 2131492932
    }

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun createViewModel(): CommentDetailsViewModel {
        val vm =
            ViewModelProvider(this).get(CommentDetailsViewModel::class.java)
        return (vm as CommentDetailsViewModel)
    }

    private var delCommentPopup: DelCommentPopup? = null
    /**
     * Builds the popup once and reuses it afterwards. On first use it attaches a listener so that
     * any option opens the confirm dialog. It then wraps the popup through XPopup.Builder with
     * dragging off, dismiss on outside touch and no shadow. The wrapped result replaces the field.
     */
    private fun showDeletePopup() {
        if (delCommentPopup == null) {
            delCommentPopup = DelCommentPopup(this)
            delCommentPopup?.setListener(object : DelCommentPopup.OptionListener {
                override fun onOptionSelected(index: Int) {
                    showDeleteConfirmDialog()
                }
            })

            delCommentPopup = XPopup.Builder(this).apply {
                enableDrag(false)
                dismissOnTouchOutside(true)
                hasShadowBg(false)
            }.asCustom(delCommentPopup) as DelCommentPopup
        }
        delCommentPopup?.show()
    }

    /**
     * Only the confirm action calls deleteComment; the cancel action is empty. The outcome comes
     * back through onCommentDeleted.
     */
    private fun showDeleteConfirmDialog() {
        XPopup.Builder(this).apply {
            isDarkTheme(false)
        }.asConfirm("确定要删除吗？",
            "",
            "取消",
            "确定",
            {
                viewModel.deleteComment(selectedCommentId)
            },
            {},
            false).show()
    }

    /**
     * Runs after a successful send. It hides the keyboard, restores the default hint, and puts the
     * new reply at the top, scrolling there. The reply target is reset to 0 so the next send is
     * not a reply. replyCount grows by one, e.g. 4 becomes 5, and a missing count counts as 0.
     */
    override fun onCommentSent(commentInfoVm: CommentInfoVm) {
        viewDataBinding.etContent.clearFocus()
        KeyboardUtils.hideSoftInput(viewDataBinding.etContent)
        viewDataBinding.etContent.hint = getString(2131689886)
        // Status 1 keeps the input bar hidden even right after the user replied through it.
        if (viewModel.commentInfo().value?.status() == 1) {
            viewDataBinding.llBottom.visibility = View.GONE
        } else {
            viewDataBinding.llBottom.visibility = View.VISIBLE
        }
        commentAdapter.addData(0, commentInfoVm)
        viewDataBinding.recyclerView.scrollToPosition(0)
        viewModel.setReplyCommentId(0)
        var size = viewModel.commentInfo().value?.replyCount()?.get() ?: 0
        viewModel.commentInfo().value?.replyCount()?.set(size + 1)
        EventBusWrapper.getDefault().post(
            CommentSendEvent(
                viewModel.commentInfo().value?.opinionId() ?: 0, 1, true
            )
        )
    }

    /**
     * Matches are collected first and removed in a second loop, because removing from adapter.data
     * while iterating it would break the iteration.
     */
    override fun onCommentDeleted(commentId: Int) {
        val list = ArrayList<CommentItemVm>()
        for (v in commentAdapter.data) {
            if (v is CommentInfoVm) {
                if (v.commentId() == commentId) {
                    list.add(v)
                }
            }
        }
        for (vm in list) {
            // Each removed match lowers replyCount by one, clamped at 0, so a count of 0 stays 0
            // instead of going to -1.
            var size = (viewModel.commentInfo().value?.replyCount()?.get() ?: 0) - 1
            if (size < 0) {
                size = 0
            }
            viewModel.commentInfo().value?.replyCount()?.set(size)
            EventBusWrapper.getDefault().post(
                CommentSendEvent(
                    viewModel.commentInfo().value?.opinionId() ?: 0,
                    1,
                    false,
                    commentId
                )
            )
            commentAdapter.remove(vm)
        }
    }

    override fun showFailure(message: String?) {

    }

    /**
     * refresh=true replaces the whole list and ends the refresh animation; otherwise the page is
     * appended and load-more ends.
     */
    override fun onCommentsLoaded(viewModels: MutableList<CommentItemVm>, refresh: Boolean) {
        if (refresh) {
            commentAdapter.setList(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            commentAdapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }


        // replyCount is set to the size of this batch alone, not the adapter's total.
        var size = viewModels.size
        viewModel.commentInfo().value?.replyCount()?.set(size)
    }

    override fun showEmpty() {


    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarColor(2131099773).statusBarDarkFont(true)
            .navigationBarColor(2131099773).navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init();

        initTitleBar("评论详情", NavigationStyle.BACK)
        // Missing extras default to 0.
        eventOpinionId = intent.getIntExtra("key_idol_event_opinion_id", 0)
        circleId = intent.getIntExtra("key_idol_circle_id", 0)
        pageTag = intent.getIntExtra("key_page_tag", 0)
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(viewDataBinding.refreshLayout.context))
        viewDataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(viewDataBinding.recyclerView.context)
        viewDataBinding.recyclerView.adapter = commentAdapter

        // The loading state is shown before the details request so it covers the first load.
        showLoading()

        viewModel.loadDetails(eventOpinionId, circleId)



        // Page tag 1: opened from the comment list, go back; 2: open the circle home
        viewDataBinding.circleEntry.setOnClickListener {
            if (pageTag == 1) {
                finish()
            } else if (pageTag == 2) {
                NavigationRoutes.openIdolCircle(circleId)
            } else {
                // With circleStatus 0 the tap does nothing.
                if (viewModel.commentInfo().value?.circleStatus() == 0) {

                } else {
                    NavigationRoutes.openIdolCircle(circleId)
                }
            }

        }


        // The send button's selected look follows whether the typed content is non-empty.
        viewModel.content().observe(this@IdolCircleCommentDetailsActivity, {
            viewDataBinding.tvSend.isSelected = !it.isNullOrEmpty()
        })
        // sendComment's result arrives later through onCommentSent.
        viewDataBinding.tvSend.setOnClickListener {
            KeyboardUtils.hideSoftInput(viewDataBinding.etContent)
            viewModel.sendComment()
        }

        commentAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Guards against a position past the end of the adapter's data.
                if (adapter.data.size > position) {
                    var newDetailVm = adapter.data[position]
                    // Only CommentInfoVm items react to taps; other list items are ignored.
                    if (newDetailVm is CommentInfoVm) {
                        if (newDetailVm.isMine()) {
                            selectedCommentId = newDetailVm.commentId()
                            showDeletePopup()
                        } else {
                            // Sets the reply target to the tapped reply and names its author in
                            // the hint. It shows the input bar even when status 1 would hide it,
                            // then opens the keyboard.
                            viewModel.setReplyCommentId(newDetailVm.commentId())
                            viewDataBinding.etContent.hint = "回复：${newDetailVm.author().nickName()}"
                            viewDataBinding.llBottom.visibility = View.VISIBLE
                            viewDataBinding.etContent.requestFocus()
                            KeyboardUtils.showSoftInput(viewDataBinding.etContent)
                        }
                    }
                }
            }

        })

        // Keyboard closed: drop the reply target if nothing was typed
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height < 200) {
                // A height below 200 is treated as the keyboard having closed.
                viewDataBinding.etContent.clearFocus()

                // The reply target is dropped only if one is set and nothing was typed; typed text
                // keeps it for the next send.
                if (viewModel.replyCommentId() > 0) {
                    if (viewModel.content().value.isNullOrEmpty()) {
                        viewDataBinding.etContent.hint = getString(2131689886)
                        viewModel.setReplyCommentId(0)
                        // Undoes the bar reveal from tapping a reply when the comment's status is
                        // 1.
                        if (viewModel.commentInfo().value?.status() == 1) {
                            viewDataBinding.llBottom.visibility = View.GONE
                        }
                    }
                }

            }
        }

        // Re-applies the input bar rule whenever commentInfo changes: status 1 hides the bar, and
        // any other status shows it.
        viewModel.commentInfo().observe(this, {
            if (it.status() == 1) {
                viewDataBinding.llBottom.visibility = View.GONE
            } else {
                viewDataBinding.llBottom.visibility = View.VISIBLE
            }
        })

    }
}
