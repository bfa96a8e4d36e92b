package unnamed

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * The picked idols of the star page's switch popup (ActivityItemProvider rows).
 */
class IdolAdapter(activity: FragmentActivity) : BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(ActivityItemProvider(activity))
    }

    override fun getItemType(data: List<ListItem>, position: Int): Int = 0

    fun setItems(list: List<ListItem>) = setList(list)
}
