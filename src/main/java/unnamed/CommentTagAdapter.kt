/*
 * Shows a list of comment records, each with a More button that opens a delete or rename menu,
 * while tapping a row opens the record. Delete and rename send JSON bodies to the cloud API as
 * asynchronous Retrofit calls. An answer counts as success only when the HTTP call succeeds and
 * the body's code is 0; otherwise a toast is shown. Both popups are created on first use and then
 * reused, and their listeners are replaced on each show so that they act on the latest item.
 */
package unnamed

import android.view.View
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.ui.widget.dialog.AddTagPopup
import com.rensanix.ringme.ui.widget.dialog.DelCommentPopup
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R
import com.lxj.xpopup.XPopup
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentTagAdapter :
    BaseMultiItemQuickAdapter<ItemWorkbenchLayoutBinding>() {

    private var delCommentPopup: DelCommentPopup? = null
    private var addTagPopup: AddTagPopup? = null

    override val layoutId: Int
        get() = R.layout.item_workbench_layout

    init {
        // Registering ibMore is what routes taps on that button to onChildClick.
        addChildClickViewIds(R.id.ibMore)
    }

    override fun bindItem(
        holder: BaseViewHolder,
        binding: ItemWorkbenchLayoutBinding,
        item: ListItem
    ) {
        // Only the first row shows the hint. The else branch resets it, because recycled holders
        // may still carry a visible hint from position 0.
        if (holder.layoutPosition == 0) {
            binding.tvHint.visibility = View.VISIBLE
        }else{
            binding.tvHint.visibility = View.GONE
        }
        // Items that are not CommentItem leave binding.item unchanged.
        if (item is CommentItem) {
            binding.item = item
        }
    }

    /**
     * Always 0, so every row uses the single layout above.
     */
    override val itemViewType: Int
        get() = 0

    fun deleteComment(comment: CommentItem) {
        // linkedMapOf keeps key order in the JSON, e.g. {"recordId":...}; renameComment adds
        // "name" after it.
        val json = GsonUtils.toJson(linkedMapOf<String, Any?>("recordId" to comment.recordId))
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        ApiClient.instance.cloudApi.deleteRecord(body)
            .enqueue(object : Callback<ApiResultBean<Any?>> {
                override fun onResponse(
                    call: Call<ApiResultBean<Any?>>,
                    response: Response<ApiResultBean<Any?>>
                ) {
                    if (response.isSuccessful) {
                        if (response.body()?.code == 0) {
                            // Removes the exact CommentItem passed in, so the row disappears only
                            // after the server confirms with code 0.
                            getAdapter()?.remove(comment)
                        } else {
                            // A failure code shows the server's message, which is null when the
                            // body itself is null.
                            ToastUtils.show(response.body()?.message)
                        }
                    } else {
                        ToastUtils.show("删除失败！")
                    }
                }

                override fun onFailure(call: Call<ApiResultBean<Any?>>, t: Throwable) {
                    ToastUtils.show("删除失败！")
                }
            })
    }

    fun renameComment(comment: CommentItem, name: String) {
        val json = GsonUtils.toJson(linkedMapOf<String, Any?>("recordId" to comment.recordId, "name" to name))
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        // RenameCallback carries the item and the new name so the local name changes only after
        // the server accepts it.
        ApiClient.instance.cloudApi.renameRecord(body).enqueue(
            RenameCallback(comment, name)
        )
    }

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        super.onChildClick(holder, view, data, position)
        if (data is CommentItem) {
            // Only the More button is handled; other child views fall through with no action.
            when (view.id) {
                R.id.ibMore -> {
                    showCommentMenu(data)
                }
            }
        }

    }

    override fun onClick(holder: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onClick(holder, view, data, position)
        if (data is CommentItem) {
            // Type 5 opens the preview (back reopens the edit screen); every other type reopens the
            // record in the edit screen.
            if (data.type.get() == 5) {
                NavigationRoutes.openCloudPreview(
                    data.recordId,
                    data.idolId,
                    data.idolName,
                    true,
                    data.templateId
                )
            } else {
                NavigationRoutes.openCloudEdit(
                    data.idolId,
                    data.idolName,
                    data.templateId,
                    data.recordId
                )
            }
        }
    }

    /**
     * 展示操作弹窗
     */
    fun showCommentMenu(regionBean: CommentItem) {
        if (delCommentPopup == null) {
            val pop = DelCommentPopup(context, true)
            delCommentPopup = pop
            //弹窗的设置
            delCommentPopup = XPopup.Builder(context)
                .enableDrag(false)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(delCommentPopup) as DelCommentPopup
        }

        delCommentPopup?.apply {
            // The listener is set again on every call so that a reused popup acts on this
            // regionBean: option 0 asks to confirm deletion and option 1 opens rename.
            setListener(object : DelCommentPopup.OptionListener {
                override fun onOptionSelected(type: Int) {
                    when (type) {
                        0 ->
                            showConfirmDelete(regionBean)

                        1 -> {
                            showRenamePopup(regionBean)
                        }
                    }
                }

            })
        }

        delCommentPopup?.show()
    }

    fun showConfirmDelete(comment: CommentItem) {
        XPopup.Builder(context)
            .isDarkTheme(false)
            .asConfirm("确定要删除吗？", "", "取消", "确定", {
                deleteComment(comment)
            }, {}, false)
            .show();
    }

    fun showRenamePopup(comment: CommentItem) {
        if (addTagPopup == null) {
            // On first creation the input is prefilled with the current name, or with empty text
            // when the name is null.
            addTagPopup = AddTagPopup(context, "请输入名称", "例如：舞台合集", comment.name.get() ?: "")
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(addTagPopup)
        } else {
            // A reused popup is refilled with this item's current name rather than the last edited
            // one.
            addTagPopup?.setContentText(comment.name.get() ?: "")
        }

        addTagPopup?.apply {
            setListener(object : AddTagPopup.OnTagSubmitListener {
                override fun onSubmit(tagStr: String) {
                    renameComment(comment, tagStr)
                }
            })
        }

        addTagPopup?.show()
    }

    /**
     * Declared as a nested class, so it holds no adapter reference; all of its state comes from
     * the constructor.
     */
    class RenameCallback(
        private val item: CommentItem,
        private val newName: String
    ) : Callback<ApiResultBean<Any?>> {
        override fun onResponse(
            call: Call<ApiResultBean<Any?>>,
            response: Response<ApiResultBean<Any?>>
        ) {
            if (response.isSuccessful) {
                if (response.body()?.code == 0) {
                    // The new name is written to the item only when the server returns code 0.
                    item.name.set(newName)
                } else {
                    ToastUtils.show(response.body()?.message)
                }
            } else {
                ToastUtils.show("重命名失败！")
            }
        }

        override fun onFailure(call: Call<ApiResultBean<Any?>>, t: Throwable) {
            ToastUtils.show("重命名失败！")
        }
    }
}
