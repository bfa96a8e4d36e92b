/*
 * Lists the fan clubs for one idol, whose id arrives in the intent, through FansClubViewModel and
 * the GalleryListView callbacks. The first load is requested with viewModel.refresh(idolId). Later
 * pull-to-refresh and loadData calls use startRefresh, and onDataLoaded replaces or appends the
 * adapter's rows. Load-more is switched off on binding.x. Clicking binding.z sends the user either
 * straight to fan-club authentication or, through a CommonSelectPopup, to authentication or
 * joining. Every one of those routes starts with request code 1000, and a RESULT_OK return under
 * that code reloads the list in onActivityResult.
 */
package com.rensanix.ringme.ui.activity

import com.lxj.xpopup.XPopup
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.FansClubAdapter
import unnamed.ActivityFansClubLayoutBinding
import unnamed.FansClubViewModel
import unnamed.GalleryListView
import unnamed.ListItem
import unnamed.NavIcon
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.lifecycle.ViewModelProvider

@Route(path = "/star/fans_clue_list")
class FansClubListActivity : MvvmBaseActivity<ActivityFansClubLayoutBinding, FansClubViewModel>(),
    GalleryListView {

    override fun getLayoutId(): Int {
        return R.layout.activity_fans_club_layout
    }

    /**
     * Created on first use in initView, so the RecyclerView and onDataLoaded share one adapter
     * instance.
     */
    private val fansAdapter: FansClubAdapter by lazy { FansClubAdapter() }

    override fun getBindingVariable(): Int {
        return Gravity.CENTER
    }

    /**
     * Set from key_idol_id in onCreate and left at 0 when the extra is missing. The click handlers
     * read it at click time, not when they are built.
     */
    private var idolId = 0

    /**
     * Both the footer and the header are failed, so a refresh error leaves neither running.
     */
    override fun showError(message: String) {
        binding.x.finishLoadMore(false)
        binding.x.finishRefresh(false)
    }

    override fun finishRefresh() {
        binding.x.finishRefresh()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        // A refresh replaces the rows and anything else appends them: with 8 clubs showing, 5 new
        // ones give 5 rows after a refresh but 13 after an append.
        if (isRefresh) {
            fansAdapter.setList(viewModels)
            binding.x.finishRefresh(true)
        } else {
            fansAdapter.addData(viewModels)
            binding.x.finishLoadMore(true)
        }
    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code used by every navigation in this class, so an OK return from
        // either the authentication or the join screen triggers a reload. Any other result leaves
        // the list as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            viewModel.startRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before the view model's first refresh below, which receives it.
        idolId = intent.getIntExtra("key_idol_id", 0)
        initView()
        // Only this first load passes the idol id; the later startRefresh calls take no argument.
        viewModel.refresh(idolId)
    }

    override fun createViewModel(): FansClubViewModel {
        return ViewModelProvider(this).get(FansClubViewModel::class.java)
    }

    private fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.global_white_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.global_white_bg)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar("粉丝站列表", NavIcon.BACK)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = fansAdapter

        val smartRefresh = binding.x
        val headView = ClassicsHeader(smartRefresh.context)
        smartRefresh.setRefreshHeader(headView)

        val footView = ClassicsFooter(smartRefresh.context)
        smartRefresh.setRefreshFooter(footView)
        // With load-more disabled, the footer does not start loading, so the list changes only
        // through refreshes, even though a load-more listener is still attached below.
        smartRefresh.setEnableLoadMore(false)

        smartRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.startRefresh()
            }
        })

        smartRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.stopRefresh()
            }
        })

        binding.z.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Status 0 goes straight to fan club authentication, otherwise the user picks an option
                if (viewModel.getFanClubsLiveData().value?.authStatus == 0) {
                    ARouter.getInstance()
                        .build("/star/auth_fans_club")
                        .withInt("key_idol_id", idolId)
                        .navigation(this@FansClubListActivity, 1000)
                } else {
                    // This branch is also reached when the LiveData holds no value yet, because a
                    // null authStatus does not equal 0, so the picker shows instead of the direct
                    // route.
                    showSelectPopup()
                }


            }
        })
    }

    /**
     * Created once on first show and reused afterwards, so only one option listener is ever
     * attached.
     */
    private var selectPopup: CommonSelectPopup? = null

    private fun showSelectPopup() {
        if (selectPopup == null) {
            val view = CommonSelectPopup(this)
            selectPopup = view
            if (selectPopup != null) {
                selectPopup!!.setListener(object : CommonSelectPopup.OnOptionSelectListener {
                    override fun onOptionSelected(option: Int) {
                        // Option 0 opens authentication and option 1 opens joining; any other
                        // value does nothing. Both routes pass the idol id and request code 1000
                        // so that onActivityResult can reload the list.
                        if (option == 0) {
                            ARouter.getInstance()
                                .build("/star/auth_fans_club")
                                .withInt("key_idol_id", idolId)
                                .navigation(this@FansClubListActivity, 1000)
                        } else if (option == 1) {
                            ARouter.getInstance()
                                .build("/star/join_fans_club")
                                .withInt("key_idol_id", idolId)
                                .navigation(this@FansClubListActivity, 1000)
                        }
                    }
                })
            }
            val builder = XPopup.Builder(this)
            builder.dismissOnTouchOutside(true)
            builder.enableDrag(false)
            builder.asCustom(selectPopup)
        }

        if (selectPopup != null) {
            selectPopup!!.show()
        }
    }
}
