/*
 * Shows the comment and reply message list, backed by CommentMsgListViewModel, which reports back
 * through the GalleryListView callbacks. Pull-to-refresh, loadData and any Range event posted on
 * the event bus all call startRefresh, while the footer's load-more gesture calls stopRefresh.
 * Results arrive in onDataLoaded, which replaces or appends the adapter's items and ends the
 * matching header or footer animation. Clicking binding.A asks the view model to mark all red dots
 * read.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityCommentMsgLayoutBinding
import unnamed.CommentMsgListViewModel
import unnamed.GalleryListView
import unnamed.ListItem
import unnamed.MessageTypeAdapter
import unnamed.NavIcon
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.Range
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModelProvider

@Route(path = "/message/comment_message_list")
class CommentMsgListActivity : MvvmBaseActivity<ActivityCommentMsgLayoutBinding, CommentMsgListViewModel>(),
    GalleryListView {

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_msg_layout
    }

    /**
     * Created on first use in initView, so the RecyclerView and onDataLoaded work on the same
     * adapter instance.
     */
    private val commentAdapter: MessageTypeAdapter by lazy {
        MessageTypeAdapter()
    }

    override fun getBindingVariable(): Int {
        return Gravity.CENTER
    }

    /**
     * Both the load-more footer and the refresh header are failed here, so an error during a
     * pull-to-refresh leaves neither running.
     */
    override fun showError(message: String) {
        binding.z.finishLoadMore(false)
        binding.z.finishRefresh(false)
    }

    override fun finishRefresh() {
        binding.z.finishRefresh()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        // A refresh replaces the rows and anything else appends them: with 20 rows showing, 10 new
        // items leave 10 rows after a refresh but 30 after a load-more.
        if (isRefresh) {
            commentAdapter.setList(viewModels)
            binding.z.finishRefresh(true)
        } else {
            commentAdapter.addData(viewModels)
            binding.z.finishLoadMore(true)
        }
    }

    /**
     * This is the same entry point as pull-to-refresh and the Range event handler, so every reload
     * path goes through startRefresh.
     */
    override fun loadData() {
        viewModel.startRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // From here on, a posted Range event reloads the list through onEventMainThread.
        registerEventBus()
        viewModel.resetModel()
    }

    /**
     * Runs on the main thread whichever thread posted the Range. The event's content is ignored,
     * and its arrival only starts a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Range){
        viewModel.startRefresh()
    }

    override fun createViewModel(): CommentMsgListViewModel {
        return ViewModelProvider(this).get(CommentMsgListViewModel::class.java)
    }

    private fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.global_white_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.global_white_bg)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("评论 & 回复", NavIcon.BACK)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = commentAdapter

        val smartRefresh = binding.z
        val headView = ClassicsHeader(smartRefresh.context)
        smartRefresh.setRefreshHeader(headView)

        val footView = ClassicsFooter(smartRefresh.context)
        smartRefresh.setRefreshFooter(footView)

        smartRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.startRefresh()
            }
        })

        smartRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The load-more gesture calls stopRefresh. onDataLoaded's non-refresh branch
                // appends whatever arrives with isRefresh false and ends the footer.
                viewModel.stopRefresh()
            }
        })

        binding!!.A.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                viewModel.readAllRedDot()
            }
        })
    }
}
