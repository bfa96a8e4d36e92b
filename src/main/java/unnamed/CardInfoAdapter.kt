/*
 * Binds the event rows inside one card of the outer CardListAdapter through data binding.
 * onBindViewHolder creates each row's binding before the base adapter calls convert, which then
 * fetches it. The More button opens the card detail for this adapter's position and the card's
 * date. On the first bind of each EventShareVm a callback is hooked to its selected state, and the
 * shared weak set records which items already have one.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R
import java.util.Collections
import java.util.WeakHashMap

class CardInfoAdapter(val cardInfoVm: IdolCardViewModel, val position: Int, val adapter: CardListAdapter) : BaseQuickAdapter<ListItem, BaseViewHolder>(
        R.layout.item_create_time_line_sel_event_layout) {

    private companion object {
        // Shared by every inner adapter, as the outer list builds a new one on each bind.
        val registeredItems: MutableSet<EventShareVm> = Collections.newSetFromMap(WeakHashMap<EventShareVm, Boolean>())
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, i: Int) {
        // Must run before super, because convert only finds a binding through getBinding, and a
        // row without one is skipped.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        super.onBindViewHolder(viewHolder, i)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val binding: ItemCreateTimeLineSelEventLayoutBinding ?= DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            if (item is EventShareVm) {
                binding.bind(item)
                binding.moreButton.setOnClickListener {
                    NavigationRoutes.navigator.openCardDetail(position, cardInfoVm.date, 0)
                }
                // add returns false for an item already in the set, so takeIf yields null and a
                // rebound row gets no second callback.
                cardInfoVm?.let {tag->
                    item.takeIf { registeredItems.add(it) }?.selectedState()?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            // only one card across the whole list may stay selected
                            if (item.selectedState().get()) {
                                adapter.data.forEach {
                                    (it as? IdolCardViewModel)?.let {
                                        it.selectedItems.forEach {
                                            // Items sharing the selected item's cardId, the item
                                            // itself included, keep their state.
                                            if (item.cardId != it.cardId) {
                                                it.selectedState().set(false)
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    })
                }
                // Applies the new values now rather than on the next frame, so a recycled row
                // shows this item at once.
                binding.executePendingBindings()
            }
        }

    }

}
