/*
 * Renders one gallery group per row, and each bind builds a nested two-column grid for the group's
 * items. The more button fetches another page from the media API, appends it to the group and
 * redraws only that row. The edit button opens the user gallery only when the layout type is 1.
 * contentType, layoutType and selectedCount are set once per binder and reach every nested adapter
 * and request.
 */
package unnamed

import android.view.View

import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.GridLayoutManager

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.gallery.GalleryListBean
import com.rensanix.ringme.bean.gallery.ImageVideoInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryItemBinder(
    private var contentType: Int,
    private val layoutType: Int,
    private val selectedCount: ObservableInt?
) :
    BaseMultiItemQuickAdapter<GalleryBinding>() {

    init {
        // Registering these ids routes taps on them to onChildClick.
        addChildClickViewIds(
            R.id.ivGalleryMore,
            R.id.tvEdit
        )

    }

    override fun bindItem(helper: BaseViewHolder, binding: GalleryBinding, item: ListItem) {

        if (item is GalleryItemVm) {
            binding.itemVm = item
            binding.isTop = layoutType == 1
            // A new nested adapter is built on every bind, so the grid shows item.items as they
            // are at that moment.
            val galleryPageAdapter = GalleryPageAdapter(
                layoutType,
                contentType,
                item.id,
                item.name,
                selectedCount
            )
            galleryPageAdapter.onItemClickListener = NoOpItemClickListener
            binding.recyclerview.layoutManager = GridLayoutManager(context, 2)
            binding.recyclerview.adapter = galleryPageAdapter
            galleryPageAdapter.setNewData(item.items)
            // The inner grid leaves scrolling to the outer list.
            binding.recyclerview.isNestedScrollingEnabled = false
            helper.itemView.tag = item.id
        }

    }

    override val layoutId: Int
        get() = R.layout.adapter_gallery_user

    /**
     * The hosting adapter sends rows whose item type is 0 to this provider.
     */
    override val itemViewType: Int
        get() = 0

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onChildClick(helper, view, data, position)
        val isGalleryItemVm = data is GalleryItemVm
        when (view.id) {
            R.id.tvEdit -> {
                if (layoutType == 1 && isGalleryItemVm) {
                    NavigationRoutes.navigator.openUserGallery(
                        contentType,
                        "",
                        (data as GalleryItemVm).id
                    )
                }
            }
            R.id.ivGalleryMore -> {
                if (isGalleryItemVm) {
                    // 加载更多
                    data as GalleryItemVm
                    // The last entry of items is read as a GalleryVideoItemViewModel, and its
                    // media id is sent as the resource id of the next request.
                    val videoItemVm = data.items[data.items.size - 1] as GalleryVideoItemViewModel
                    // Asks for size 2, page 0 and a page size of 4, and passes the group name as
                    // the id argument.
                    loadGalleryPage(contentType, 2, data, position, 0, 4, videoItemVm.getMediaId(), data.name)
                }
            }
        }
    }

    fun loadGalleryPage(type: Int, size: Int, vm: GalleryItemVm, position: Int, pageNo: Int, pageSize: Int, resourceId: Int, id: String) {
        ApiClient.instance.mediaLibApi.getGalleryList(layoutType, type, size, vm.id, pageNo, pageSize, resourceId, id, selectedCount = selectedCount?.get() ?: 0)
            .enqueue(object : Callback<ApiResultBean<GalleryListBean<ImageVideoInfo>>> {
                override fun onFailure(call: Call<ApiResultBean<GalleryListBean<ImageVideoInfo>>>, t: Throwable) {
                    ToastUtils.show("网络异常，操作失败！")
                }

                override fun onResponse(call: Call<ApiResultBean<GalleryListBean<ImageVideoInfo>>>, response: Response<ApiResultBean<GalleryListBean<ImageVideoInfo>>>) {
                    // A response counts as a success only when it is a successful HTTP response
                    // whose body code is 0. Any other response shows the body's message.
                    if (response.isSuccessful && response.body()?.code == 0) {
                        // A missing data field gives an empty list, so nothing is appended.
                        val result = response.body()?.data?.convertListToVms(GalleryVideoItemViewModel::class.java) ?: ArrayList<GalleryVideoItemViewModel>()
                        vm.items.addAll(result)
                        // Refreshing the row at position rebinds it, which rebuilds its nested
                        // grid with the longer list.
                        adapter?.notifyItemRangeChanged(position, 1)
                    } else {

                        ToastUtils.show(response.body()?.message)
                    }
                }
            })
    }
}
