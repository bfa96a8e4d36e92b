package unnamed

import androidx.fragment.app.FragmentActivity

class MediaMultiItemAdapter(fragmentActivity: FragmentActivity, dummy: Int = 0) :
    MultiItemAdapter<ListItem>() {

    init {
        addItemProvider(ActivityItemProvider(fragmentActivity))
    }

    /**
     * Every position reports view type 0, so one provider serves all items.
     */
    override fun getItemViewType(data: MutableList<out ListItem>, position: Int) = 0
}
