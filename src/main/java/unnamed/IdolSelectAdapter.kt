/*
 * Binds idol card view models into a timeline row layout and handles two kinds of taps on them. A
 * row tap opens that card's event list through NavigationRoutes, while a tap on the more button
 * stores the card in selectedItem and shows a two-option popup. The popup is built once and
 * reused, so its listener reads selectedItem when an option is picked instead of holding a card of
 * its own. This means selectedItem must be set before showSelectPopup runs.
 */
package unnamed

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.rensanix.ringme.R

class IdolSelectAdapter(
    var sourceId: Int,
    var idolName: String,
    val activity: FragmentActivity
) : BaseMultiItemQuickAdapter<ItemIdolTimelineLayoutBinding>() {

    /**
     * Created on the first more-button tap, then kept and reused.
     */
    private var selectPopup: CommonSelectPopup? = null
    /**
     * Starts as an empty view model, and onChildClick replaces it before the popup is shown.
     */
    private var selectedItem: IdolCardViewModel = IdolCardViewModel()

    init {
        // Registers the "more" button as a child click target; without this, onChildClick would not
        // receive its clicks.
        addChildClickViewIds(R.id.iv_more)
    }

    override val layoutId: Int
        get() = R.layout.item_idol_timeline_layout

    override val itemViewType: Int
        get() = 0

    override fun bindItem(holder: BaseViewHolder, binding: ItemIdolTimelineLayoutBinding, item: ListItem) {
        if (item is IdolCardViewModel) {
            // Items that are not IdolCardViewModel leave both the tag and the binding untouched.
            holder.itemView.tag = item.date
            binding.item = item
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onChildClick(helper, view, data, position)
        // Other child ids, or other item types, do nothing beyond the base call.
        if (data is IdolCardViewModel && view.id == R.id.iv_more) {
            selectedItem = data
            showSelectPopup()
        }
    }

    override fun onClick(holder: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.onClick(holder, view, data, position)
        if (data is IdolCardViewModel && data is IdolCardViewModel) {
            NavigationRoutes.navigator.openEventList(data.cardId, sourceId)
        }
    }

    private fun showSelectPopup() {
        // Construction, listener wiring and XPopup setup happen only once, and later calls just
        // show the existing popup.
        if (selectPopup == null) {
            selectPopup = CommonSelectPopup(
                activity,
                R.mipmap.ic_create_card,
                R.mipmap.ic_create_timeline,
                R.string.update_card_information,
                R.string.update_card,
                R.string.update_information
            )
            selectPopup?.setListener(object : CommonSelectPopup.OnOptionSelectListener {
                override fun onOptionSelected(index: Int) {
                    // Indices other than 0 and 1 are ignored.
                    if (index == 0) {
                        // Uses the most recently tapped card, because selectedItem is read at
                        // selection time.
                        ARouter.getInstance().build("/star/edit_idol_card")
                            .withInt("key_idol_card_id", selectedItem.cardId)
                            .withInt("key_idol_id", sourceId).navigation()
                    } else if (index == 1) {
                        NavigationRoutes.navigator.openCreateTimeLine(sourceId)
                    }
                }
            })

            val xpopup = XPopup.Builder(activity)
            xpopup.dismissOnTouchOutside(true)
            xpopup.hasShadowBg(false)
            xpopup.asCustom(selectPopup)
        }
        selectPopup?.show()
    }
}
