package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import androidx.databinding.ObservableInt

/**
 * selEventId is handed to the event row provider.
 */
class EventSelectAdapter(selEventId: ObservableInt) : BaseProviderMultiAdapter<ListItem>() {

    init {
        addItemProvider(EventSelectItemProvider(selEventId))
        addItemProvider(ImageItemProvider())
    }

    /**
     * EmptyStateItem rows use type 5000. Every other item uses 0, so the type-0 provider renders all
     * non-empty rows.
     */
    override fun getItemType(data: List<ListItem>, position: Int): Int {
        val item = data[position]
        return when (item) {
            is EmptyStateItem -> 5000
            else -> 0
        }
    }
}
