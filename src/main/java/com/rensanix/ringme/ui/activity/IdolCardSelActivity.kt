/*
 * Shows an idol's cards in a list that loads more at the bottom, and returns the tapped card to
 * the caller. The idol id arrives in the intent and goes to IdolCardManageViewModel. Pages come
 * back through onDataLoaded and failures through showError, and both end the footer's loading.
 * Tapping a card sets the result with its title, id and date, then closes the screen.
 */
package com.rensanix.ringme.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import unnamed.ActivityCardSelLayoutBinding
import unnamed.BaseMultiItemQuickAdapter
import unnamed.EmptyStateItem
import unnamed.GalleryListView
import unnamed.IdolCardManageViewModel
import unnamed.IdolCardViewModel
import unnamed.ImageItemProvider
import unnamed.ItemIdolCardSelLayoutBinding
import unnamed.ListItem
import unnamed.NavIcon

/**
 * Picks one of an idol's cards for a dynamic: the tapped card's title, id and date go back to the
 * caller.
 */
@Route(path = "/mine/sel_idol_card")
class IdolCardSelActivity : MvvmBaseActivity<ActivityCardSelLayoutBinding, IdolCardManageViewModel>(),
    GalleryListView {

    private val cardAdapter = object : BaseProviderMultiAdapter<ListItem>() {
        init {
            addItemProvider(CardItemProvider())
            addItemProvider(ImageItemProvider())
        }

        // Type 0 is CardItemProvider's itemViewType, so it draws every item except an
        // EmptyStateItem. Type 5000 goes to whichever provider declares that type.
        override fun getItemType(data: List<ListItem>, position: Int) = if (data[position] is EmptyStateItem) 5000 else 0
    }

    /**
     * initTitleBar must come after super.onCreate, because it wraps the root view that the base
     * inflates there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar("选择卡片", NavIcon.BACK)
        viewDataBinding.rvCardList.layoutManager = LinearLayoutManager(this)
        viewDataBinding.rvCardList.adapter = cardAdapter
        // Pull-to-refresh is off; only the footer's load-more runs on this screen.
        viewDataBinding.refresh.setEnableRefresh(false)
        viewDataBinding.refresh.setRefreshFooter(ClassicsFooter(this))
        viewDataBinding.refresh.setOnLoadMoreListener { viewModel.stopRefresh() }
        // A missing extra gives idol id 0.
        viewModel.setIdolId(intent.getIntExtra("key_idol_id", 0))
    }

    /**
     * A refresh page replaces the list and a further page is appended; either way the footer stops
     * as successful.
     */
    override fun onDataLoaded(viewModels: List<ListItem>, isRefresh: Boolean) {
        if (isRefresh) cardAdapter.setList(viewModels) else cardAdapter.addData(viewModels)
        viewDataBinding.refresh.finishLoadMore(true)
    }

    /**
     * The message is not shown; only the footer stops, marked as failed.
     */
    override fun showError(message: String) {
        viewDataBinding.refresh.finishLoadMore(false)
    }

    override fun loadData() {
        viewModel.startRefresh()
    }

    override fun createViewModel(): IdolCardManageViewModel =
        ViewModelProvider(this).get(IdolCardManageViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_card_sel_layout

    /**
     * Returning 0 makes the base skip setVariable, so the layout gets no view model.
     */
    override fun getBindingVariable(): Int = 0

    private inner class CardItemProvider : BaseMultiItemQuickAdapter<ItemIdolCardSelLayoutBinding>() {
        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.item_idol_card_sel_layout

        override fun bindItem(helper: BaseViewHolder, binding: ItemIdolCardSelLayoutBinding, item: ListItem) {
            // as? binds null for any item that is not a card.
            binding.item = item as? IdolCardViewModel
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
            // Items that are not cards, such as the empty state, are ignored.
            if (data !is IdolCardViewModel) return
            setResult(RESULT_OK, Intent()
                .putExtra("key_idol_card_title", data.title)
                .putExtra("key_idol_card_id", data.cardId)
                .putExtra("key_card_time", data.formattedDate))
            finish()
        }
    }
}
