/*
 * Binds personal dynamic entries (TagItem) into one layout, showing a different group of views per
 * item type, and routes taps to detail screens. Tapping the delete icon opens a lazily built
 * DelCommentPopup, and choosing any option opens a confirm dialog whose confirm action posts the
 * dynamicId as JSON to deleteDynamic. On a response with code 0 the item is marked status 1 and
 * removed from the adapter; otherwise the server message or a network error text is toasted. mode
 * is passed unchanged to every navigation route.
 */
package unnamed

import android.view.View
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.ui.widget.dialog.DelCommentPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.rensanix.ringme.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.blankj.utilcode.util.GsonUtils
import java.util.LinkedHashMap

class CommentAdapter(private val mode: Int) : BaseMultiItemQuickAdapter<ItemPersonDynamicLayoutBinding>() {

    /**
     * Built once on first use; asCustom applies the builder settings to the popup, so it ignores
     * outside touches but closes on back, and the same popup instance is returned.
     */
    private val popupLazy: Lazy<DelCommentPopup> = lazy {
        val popup = DelCommentPopup(context)
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .asCustom(popup)
        popup
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_person_dynamic_layout

    init {
        // Registers the delete icon so its taps reach onChildClick.
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun bindItem(helper: BaseViewHolder, binding: ItemPersonDynamicLayoutBinding, item: ListItem) {
        if (item is TagItem) {
            binding.item = item
            // Every optional group is hidden first because view holders are reused; the item type
            // then re-shows only its own group, and types other than 1, 2 and 5 show none of them.
            binding.tvDescOne.visibility = View.GONE
            binding.ivCoverOne.visibility = View.GONE
            binding.clTwo.visibility = View.GONE
            binding.tvThird.visibility = View.GONE
            if (item.type == 1) {
                binding.tvDescOne.visibility = View.VISIBLE
                binding.ivCoverOne.visibility = View.VISIBLE
            } else if (item.type == 2) {
                binding.clTwo.visibility = View.VISIBLE
            } else if (item.type == 5) {
                if (item.isPicture) {
                    binding.tvDescOne.visibility = View.VISIBLE
                    binding.ivCoverOne.visibility = View.VISIBLE
                } else {
                    binding.tvThird.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun confirmDelete(item: TagItem) {
        XPopup.Builder(context)
            .hasShadowBg(false)
            .asConfirm("确定要删除吗？", "", "取消", "确定", {
                // LinkedHashMap keeps insertion order in the serialized JSON, e.g. dynamicId 12
                // becomes {"dynamicId":12}.
                val map: MutableMap<String, Any> = LinkedHashMap()
                map.put("dynamicId", item.dynamicId)
                val json = GsonUtils.toJson(map)
                val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
                ApiClient.instance.userDynamicApi.deleteDynamic(body)
                    .enqueue(object : Callback<ApiResultBean<Any>> {
                        override fun onResponse(
                            call: Call<ApiResultBean<Any>>,
                            response: Response<ApiResultBean<Any>>
                        ) {
                            // Success needs HTTP success, a non-null body and code 0; anything
                            // else falls through and toasts the body's message.
                            if (response.isSuccessful && response.body() != null && response.body()?.code == 0) {
                                // The item is marked deleted before removal, then the whole list
                                // is redrawn.
                                item.status = 1
                                getAdapter()?.remove(item)
                                getAdapter()?.notifyDataSetChanged()
                                return
                            }
                            ToastUtils.show(response.body()?.message)
                        }

                        override fun onFailure(call: Call<ApiResultBean<Any>>, t: Throwable) {
                            ToastUtils.show("网络异常，操作失败！")
                        }
                    })
            }, NoOpAction, false
            ).show()
    }

    private val popup: DelCommentPopup
        get() = popupLazy.value

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        if (data is TagItem) {
            if (view.id == R.id.iv_delete) {
                // The listener is replaced on each tap, so the shared popup acts on the most
                // recently tapped item; the selected option value is ignored.
                popup.show()
                popup.setListener(object : DelCommentPopup.OptionListener {
                    override fun onOptionSelected(option: Int) {
                        confirmDelete(data)
                    }
                })
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is TagItem) {
            // Type 2 routes with both the parent event's id and the item's own eventId; other
            // types than 1, 2 and 5 do nothing.
            when (data.type) {
                1 -> NavigationRoutes.openEventList(data.eventId, mode)
                2 -> NavigationRoutes.openEventCommentList(data.event.eventId, data.eventId, mode)
                5 -> NavigationRoutes.openDynamicDetails(data.dynamicId, data.commentId, mode)
            }
        }
    }

    /**
     * Cancel action for the confirm dialog, which leaves everything unchanged.
     */
    object NoOpAction : OnCancelListener {
        override fun onCancel() {
        }
    }
}
