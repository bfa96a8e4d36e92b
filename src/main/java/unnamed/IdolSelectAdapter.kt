package unnamed

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class IdolSelectAdapter(
    var sourceId: Int,
    var idolName: String,
    val activity: FragmentActivity
) : o00<ItemIdolTimelineLayoutBinding>() {

    private var selectPopup: CommonSelectPopup? = null
    private var selectedItem: IdolCardViewModel = IdolCardViewModel()

    init {
        // Registers the "more" button as a child click target; without this, l would not receive
        // its clicks.
        a(R.id.iv_more)
    }

    override fun j(): Int = R.layout.item_idol_timeline_layout

    override fun i(): Int = 0

    override fun w(holder: BaseViewHolder, binding: ItemIdolTimelineLayoutBinding, item: ListItem) {
        if (item is IdolCardViewModel) {
            // The row's tag holds the item date, so code that reads the row view can get it back.
            holder.itemView.tag = item.date
            binding.setItem(item)
        }
    }

    /**
     * A tap on the "more" button stores the tapped item before the popup opens, so a later option
     * acts on that row.
     */
    override fun l(helper: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.l(helper, view, data, position)
        if (data is IdolCardViewModel && view.id == R.id.iv_more) {
            selectedItem = data
            showSelectPopup()
        }
    }

    /**
     * A tap on a row opens that card's event list under the current sourceId.
     */
    override fun n(holder: BaseViewHolder, view: View, data: ListItem, position: Int) {
        super.n(holder, view, data, position)
        if (data is IdolCardViewModel && data is IdolCardViewModel) {
            NavigationRoutes.navigator.openEventList(data.cardId, sourceId)
        }
    }

    private fun showSelectPopup() {
        // The popup is built once and reused; the listener reads selectedItem, idolName and
        // sourceId at tap time, so later changes to them still take effect.
        if (selectPopup == null) {
            selectPopup = CommonSelectPopup(
                activity,
                R.mipmap.ic_create_card,
                R.mipmap.ic_create_timeline,
                R.string.update_card_information,
                R.string.update_card,
                R.string.update_information
            )
            selectPopup?.listener = object : CommonSelectPopup.OnOptionSelectListener {
                override fun onOptionSelected(index: Int) {
                    // Option 0 opens the card editor for the last selected card; option 1 opens
                    // timeline creation for the source.
                    if (index == 0) {
                        selectedItem?.let {
                            AppUpdateHelper.helper.openCardEditor(
                                selectedItem,
                                selectedItem.cardId,
                                idolName,
                                ""
                            )
                        }
                    } else if (index == 1) {
                        NavigationRoutes.navigator.openCreateTimeLine(sourceId)
                    }
                }
            }

            val xpopup = ConfirmPopupBuilder(activity)
            // The popup closes when touched outside and is shown without a shadow behind it.
            xpopup.dismissOnTouchOutside(true)
            xpopup.shadowBg(false)
            xpopup.asCustom(selectPopup)
        }
        selectPopup?.M()
    }
}
