/*
 * Shows one timeline row per IdolCardViewModel and loads that card's tag items on demand. Tapping
 * a row toggles its loaded flag, and opening a card that has no tag items yet sends a request. A
 * child click sends a request every time. loadDynamics appends the response to tagItems, advances
 * the card's pager and sets hasMore, then redraws that one row. bindItem then builds a fresh inner
 * list for an opened card.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.user.UserDynamicListPageBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DynamicListAdapter(var type:Int) : BaseMultiItemQuickAdapter<ItemIdolCreatePersonTimeLineLayoutBinding>() {

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, i: Int) {
        super.onChildClick(helper, view, data, i)
        data?.let {
            if (it is IdolCardViewModel)
                // Sends the card's date as the id, page 1, and the pager's current offset as
                // gather.
                loadDynamics(it, i, type, it.date, 1, it.pagerInfo.offset)
        }

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, i: Int) {
        super.onClick(helper, view, data, i)
        data?.let {
            if (it is IdolCardViewModel) {
                // Only true counts as open, so a null or false flag opens the card on this tap.
                if (it.loaded.get() == true) {
                    it.loaded.set(false)
                } else {
                    it.loaded.set(true)
                    // A card that already holds tag items is just shown again, without a request.
                    if (it.tagItems.isNullOrEmpty())
                        loadDynamics(it, i, type, it.date, 1, it.pagerInfo.offset)
                }

            }
        }
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_idol_create_person_time_line_layout

    override fun bindItem(helper: BaseViewHolder, binding: ItemIdolCreatePersonTimeLineLayoutBinding, item: ListItem) {
        item?.let {
            if (item is IdolCardViewModel)
                binding?.let {
                    it.item = item
                    if (item.loaded.get() == true) {
                        // A new TagListAdapter is built on every bind and given the card's whole
                        // tagItems list.
                        val adapter = TagListAdapter(item!!)
                        it.recyclerview.layoutManager = LinearLayoutManager(context)
                        it.recyclerview.adapter = adapter
                        adapter?.setNewData(item.tagItems)
                        it.recyclerview.isNestedScrollingEnabled = false
                    }
                }
        }
    }

    fun loadDynamics(item: IdolCardViewModel, position: Int, type: Int, id: Int, page:Int, gather: Int, count: Int = 0) {
        ApiClient.instance.userDynamicApi.getUserDynamicList(type, id, page, gather, count).enqueue(object: Callback<ApiResultBean<UserDynamicListPageBean>> {
            override fun onFailure(call: Call<ApiResultBean<UserDynamicListPageBean>>, t: Throwable) {
                ToastUtils.show("网络异常，操作失败！")
            }

            override fun onResponse(call: Call<ApiResultBean<UserDynamicListPageBean>>, response: Response<ApiResultBean<UserDynamicListPageBean>>) {
                // A successful HTTP reply whose body code is not 0 is treated as a failure, and
                // the body's message is shown.
                if (response.isSuccessful && response?.body()?.code == 0) {
                    val list = response?.body()?.data?.convertListToVms(TagItem::class.java)?: ArrayList()
                    // Appends rather than replaces, so each load adds to what earlier loads
                    // returned.
                    item.tagItems.addAll(list!!)
                    item.pagerInfo.nextPage()
                    item.hasMore.set(response?.body()?.data?.moreContent ?: false)
                    // Redraws only the row at the position captured when the request was sent,
                    // which makes bindItem rebuild its inner list.
                    this@DynamicListAdapter.getAdapter()?.notifyItemRangeChanged(position, 1)
                } else {
                    ToastUtils.show(response?.body()?.message)
                }

            }
        })

    }
}
