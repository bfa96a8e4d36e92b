/*
 * Renders expandable event cards whose nested events are fetched page by page. Clicking a card
 * toggles its loaded flag; a first expansion with no cached events calls loadEvents at the card's
 * pager offset. A successful page is appended to selectedItems and that row is rebound, where
 * bindItem builds a nested CardInfoAdapter from selectedItems.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idol.IdolEventInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 嵌套对象的Adapter
 */
class NestedEventAdapter(var eventType:Int) : BaseMultiItemQuickAdapter<NestedEventItemBinding>(){
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        if (data is IdolCardViewModel){
            // Collapsing only clears the flag; expanding fetches only when selectedItems is null
            // or empty, so reopening a card reuses events already loaded.
            if (data.loaded.value){
                data.loaded.value = false
            }else {
                data.loaded.value = true
                //请求服务端分页数据填充数据
                if (data.selectedItems.isNullOrEmpty()){
                    loadEvents(data,position,eventType,data.date,data.keyWord,data.pagerInfo.offset)
                }
            }

        }
    }

    override fun bindItem(helper: BaseViewHolder, binding: NestedEventItemBinding, item: ListItem) {
        if (item is IdolCardViewModel){
            binding.card = item
            if (item.loaded.value){
                // A fresh CardInfoAdapter and layout manager are built on each bind of an expanded
                // card; collapsed cards leave the nested recycler view as it was.
                val cardInfoAdapter = CardInfoAdapter(item,eventType,adapter as GallerySelEventAdapter)
                    binding.recyclerview.layoutManager = LinearLayoutManager(context)
                binding.recyclerview.adapter = cardInfoAdapter
                cardInfoAdapter.setList(item.selectedItems)
                binding.recyclerview.isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * pageIndex goes straight into the request; callers pass the card's pager offset and its date
     * as year.
     */
    fun loadEvents(item:IdolCardViewModel,position: Int,eventType: Int,year:Int, keyWord:String, pageIndex: Int) {
        ApiClient.instance.idolEventApi.getFilterCardEvents(eventType,keyWord,year,pageIndex).enqueue(object :
            Callback<ApiResultBean<ResultBaseListBean<IdolEventInfo>>> {
            override fun onResponse(
                call: Call<ApiResultBean<ResultBaseListBean<IdolEventInfo>>>,
                response: Response<ApiResultBean<ResultBaseListBean<IdolEventInfo>>>
            ) {
                if (response.isSuccessful && response.body()?.code ==0){
                    val data: MutableList<IdolEventInfoVm> =
                        response.body()?.data?.convertListToVms(IdolEventInfoVm::class.java) ?: ArrayList()
                    // An empty page adds a single non-editable item flagged as last instead of
                    // nothing.
                    if (data.isEmpty()) {
                        val end = IdolEventInfoVm()
                        end.setEditable(false)
                        end.setLastItem(true)
                        data.add(end)
                    }else {
                        data.forEach {
                            it.setKeyWord(item.keyWord)
                        }

                        data.last().setLastItem(true)
                    }
                    // Earlier items lose their last flag before the new page is appended, leaving
                    // only the newest page's final item marked last.
                    item.selectedItems.filterIsInstance<IdolEventInfoVm>().forEach { it.setLastItem(false) }
                    item.selectedItems.addAll(data)
                    // nextPage is called after every successful response, including an empty page.
                    item.pagerInfo.nextPage()
                    adapter?.notifyItemRangeChanged(position,1)
                    return
                }
                // A non-2xx response or a nonzero code shows the server message; a network failure
                // shows a fixed error toast.
                ToastUtils.show(response.body()?.message)
            }


            override fun onFailure(call: Call<ApiResultBean<ResultBaseListBean<IdolEventInfo>>>, t: Throwable) {
                ToastUtils.show("网络异常，操作失败！")
            }

        })
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        // Unlike onClick, a child click fetches unconditionally, without checking loaded or
        // selectedItems.
        if (data is IdolCardViewModel){
            loadEvents(data,position,eventType,data.date,data.keyWord,data.pagerInfo.offset)
        }
    }
    override val itemViewType: Int
        get() = 0


    override val layoutId: Int
        get() = R.layout.item_gallery_sel_event_layout


}
