/*
 * Multi-type adapter for string items that registers a single VideoItemAdapter provider and
 * reports type 0 for every position.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class ItemTypeAdapter : BaseProviderMultiAdapter<String>() {

    init {
        addItemProvider(VideoItemAdapter())

    }

    override fun getItemType(data: List<String>, position: Int): Int {
        return 0
    }

}
