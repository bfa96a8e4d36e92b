/*
 * A multi-type adapter whose rows are all type 0, rendered by one IdolVideoAdapter provider built
 * from the list passed in.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class TemplateVideoPagerAdapter(
    dataList: MutableList<IdolDetailInfoVm>,
) : BaseProviderMultiAdapter<ListItem>() {
    override fun getItemType(data: List<ListItem>, position: Int): Int {
        return 0
    }

    init {
        addItemProvider(IdolVideoAdapter(dataList))
    }
}
