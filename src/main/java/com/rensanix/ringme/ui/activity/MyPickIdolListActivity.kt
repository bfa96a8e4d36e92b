/*
 * Shows the user's picked idols in a list, with a manage/done toggle for edit mode and an add
 * entry that stays visible while fewer than 5 idols are listed. List data arrives through
 * onDataLoaded, which replaces the whole list. An IdolChangeEvent keeps the entries in step with
 * follow-state changes made elsewhere. Every adapter item is treated as an IdolDetailInfoVm, so
 * any other item type would make the casts throw.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.GalleryListView
import unnamed.IdolChangeEvent
import unnamed.IdolDetailInfoVm
import unnamed.ListItem
import unnamed.MixedListAdapter
import unnamed.ActivityMyPickIdolListLayoutBinding
import unnamed.MyPickIdolListViewModel
import unnamed.NavIcon
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModelProvider

@Route(path = "/mine/pick_idol_list")
class MyPickIdolListActivity : MvvmBaseActivity<ActivityMyPickIdolListLayoutBinding, MyPickIdolListViewModel>(), GalleryListView {
    private val adapterLazy = lazy { MixedListAdapter() }

    private val idolAdapter: MixedListAdapter
            by adapterLazy

    /**
     * Loading and error states produce no UI here.
     */
    override fun showLoading() {
    }

    override fun showError(message: String) {
    }

    override fun getBindingVariable(): Int {
        return 17
    }

    override fun getLayoutId(): Int {
        return 2131492944
    }

    override fun loadData() {
        viewModel.loadMyPickIdolList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // onCreate triggers reload, while the base class's loadData hook calls loadMyPickIdolList.
        viewModel.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IdolChangeEvent) {
        event.idolVm.let { changedIdol ->
            // Sync the state of list entries for the same idol
            val items = idolAdapter.data.filter { (it as IdolDetailInfoVm).id == changedIdol.id }
            items.forEach {
                (it as IdolDetailInfoVm).followState.set(changedIdol.followState.get())
            }
            // State 1 appends the idol unless it is already in the list, and other states update
            // it in place.
            if (changedIdol.followState.get() == 1) {
                // A hidden manage button means manage mode is on, so an idol added now shows the
                // same edit controls as the others.
                if (viewDataBinding.tvManagerIdol.visibility == View.GONE) {
                    changedIdol.editable = true
                }
                // An idol with state 1 that has no entry yet is appended at the end.
                if (items.isEmpty()) idolAdapter.addData(changedIdol)
                idolAdapter.notifyDataSetChanged()
            } else {
                // For any other state, the entry equal to the event's idol (indexOf uses equals)
                // is replaced by the event's object.
                idolAdapter.setData(idolAdapter.data.indexOf(changedIdol), changedIdol)
                idolAdapter.notifyDataSetChanged()
            }

            // The add entry follows the same threshold as onDataLoaded. With 4 items it is shown,
            // and with 5 it is hidden.
            if (idolAdapter.data.size < 5) {
                viewDataBinding.llAddPickIdol.visibility = View.VISIBLE
            } else {
                viewDataBinding.llAddPickIdol.visibility = View.GONE
            }
        }
    }

    override fun createViewModel(): MyPickIdolListViewModel {
        return ViewModelProvider(this).get(MyPickIdolListViewModel::class.java)
    }

    override fun onDataLoaded(viewModels: List<ListItem>, hasMore: Boolean) {
        idolAdapter.setList(viewModels)
        if (viewModels.size < 5) {
            viewDataBinding.llAddPickIdol.visibility = View.VISIBLE
        } else {
            viewDataBinding.llAddPickIdol.visibility = View.GONE
        }
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(2131099772)
            .statusBarDarkFont(true)
            .navigationBarColor(2131099772)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar("我的pick", NavIcon.BACK)
        viewDataBinding.rvIdolList.layoutManager = LinearLayoutManager(this)
        viewDataBinding.rvIdolList.adapter = idolAdapter

        // Entering manage mode swaps the manage button for Done and marks every entry editable.
        // Done reverses both steps.
        viewDataBinding.tvManagerIdol.setOnClickListener {
            viewDataBinding.tvManagerIdol.visibility = View.GONE
            viewDataBinding.tvDone.visibility = View.VISIBLE
            val newList = idolAdapter.data as MutableList<IdolDetailInfoVm>
            if (newList.isNotEmpty()) {
                newList.forEach {
                    it.editable = true
                }
                idolAdapter.notifyDataSetChanged()
            }
        }

        viewDataBinding.tvDone.setOnClickListener {
            viewDataBinding.tvDone.visibility = View.GONE
            viewDataBinding.tvManagerIdol.visibility = View.VISIBLE
            val newList = idolAdapter.data as MutableList<IdolDetailInfoVm>
            if (newList.isNotEmpty()) {
                newList.forEach {
                    it.editable = false
                }
                idolAdapter.notifyDataSetChanged()
            }
        }

        // Opens the idol-picking route with no extras.
        viewDataBinding.llAddPickIdol.setOnClickListener {
            ARouter.getInstance()
                .build("/star/pick_idol")
                .navigation()
        }
    }
}
