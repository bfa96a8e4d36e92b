/*
 * Multi-type adapter with a single ActivityItemProvider; every position reports type 0, so all
 * items render through that provider.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import androidx.fragment.app.FragmentActivity

class IdolAdapter(fragmentActivity: FragmentActivity, dummy: Int = 0) :
    BaseProviderMultiAdapter<ListItem>() {

    init {
        addItemProvider(ActivityItemProvider(fragmentActivity))
    }

    override fun getItemType(data: List<ListItem>, position: Int) = 0

    fun setItems(list: List<ListItem>) = setList(list)
}
