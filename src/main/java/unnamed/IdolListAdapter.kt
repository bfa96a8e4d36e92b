/*
 * A multi-type list adapter that shows idol rows through IdolItemProvider and images through
 * ImageItemProvider. EmptyStateItem entries get view type 5000 and all other items get type 0.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class IdolListAdapter(idolSize: kd<Int?>, isLabel: Boolean = false) :
    BaseProviderMultiAdapter<ListItem>() {

    init {
        // idolSize and isLabel are handed to the idol row provider unchanged.
        addItemProvider(IdolItemProvider(idolSize, isLabel))
        addItemProvider(ImageItemProvider())
    }

    // 5000 is the view type of the empty-state item
    override fun getItemType(data: List<ListItem>, position: Int) = when (data[position]) {
        is EmptyStateItem -> 5000
        else -> 0
    }
}
