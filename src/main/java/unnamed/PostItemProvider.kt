/*
 * Binds IdolEventInfoVm rows into the event item layout and routes their taps. The options view
 * toggles the row, the more view opens a selection popup, and the detail view or a long press
 * navigates away. The popup is built once and reused. Its callback reads selectedItem, which each
 * tap on the more view overwrites, so a report targets the row whose more view was tapped last.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup

class PostItemProvider(
    var sourceType: Int,
    var sourceId: Int,
    private var activity: FragmentActivity
) : BaseMultiItemQuickAdapter<PostItemBinding>() {

    /**
     * This single map instance is handed to the text view of every row during binding and lives as
     * long as the provider.
     */
    private val readMoreMap = mutableMapOf<String, CharSequence>()

    private var popup: CommonSelectPopup? = null

    /**
     * It starts as a fresh, non-null instance and is never set to null here, so the null check in
     * the popup callback passes even before any row is chosen.
     */
    private var selectedItem: IdolEventInfoVm? = IdolEventInfoVm()//调用快报方法的时候需要传递IdolEventInfoVm的实例对象

    init {
        addChildClickViewIds(R.id.circle_options, R.id.img_more, R.id.tv_view_detail)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (data is IdolEventInfoVm) {
            when (view.id) {
                R.id.circle_options -> {
                    //展开折叠
                    data.toggle()
                }
                R.id.img_more -> {
                    //显示pop，弹出选项
                    selectedItem = data
                    showPopup()
                }
                R.id.tv_view_detail -> {
                    //跳转详情
                    NavigationRoutes.navigator.openDetail(data.eventId, sourceId, sourceType)
                }
            }
        }
    }

    override fun onChildLongClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onChildLongClick(helper, view, data, position)
        if (data is IdolEventInfoVm) {
            //长按，跳转页面
            NavigationRoutes.navigator.openEventPage(data.eventId)
        }
    }

    fun showPopup() {

        // The popup and its XPopup setup are created only on the first call; later calls reuse
        // that popup and only show it.
        if (popup == null) {
            popup = CommonSelectPopup(
                activity,
                R.drawable.ic_warning,
                2131230996,
                R.string.title_report,
                R.string.close_sign,
                R.string.title_my_subscription
            ).apply {

                //选项点击回调
                listener = object : CommonSelectPopup.OnOptionSelectListener {
                    override fun onOptionSelected(index: Int) {
                        // Index 0 reports the selected row and 1 opens the source list for
                        // sourceType; any other index is ignored.
                        when (index) {
                            0 -> {//举报
                                if (selectedItem != null) {
                                    AppUpdateHelper.helper.report(selectedItem!!, sourceId, sourceType)
                                }
                            }
                            1 -> {//订阅
                                NavigationRoutes.navigator.openSourceList(sourceType)
                            }
                        }
                    }
                }
            }

            // The builder attaches the popup with back-press dismissal on and outside-touch
            // dismissal off; the builder itself is not kept.
            XPopup.Builder(activity).apply {
                dismissOnBackPressed(true)
                dismissOnTouchOutside(false)
                asCustom(popup)
            }
        }

        popup?.show()
    }

    override fun bindItem(helper: BaseViewHolder, binding: PostItemBinding, item: ListItem) {
        if (item is IdolEventInfoVm) {
            binding.item = item

            binding.readText.setReadMoreMap(readMoreMap)
            binding.readText.text = item.content

            binding.nineImg.isNestedScrollingEnabled = false
            binding.nineVideo.isNestedScrollingEnabled = false

            // The image grid is bound with true and the image parts of mediaInfo, and the video
            // grid with false and the video parts; both are keyed by eventId.
            binding.nineImg.bind(
                item.eventId, true, item.mediaInfo.imageTop, item.mediaInfo.imageBottom
            )
            binding.nineVideo.bind(
                item.eventId, false, item.mediaInfo.videoTop, item.mediaInfo.videoBottom
            )
        }
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_event

}
