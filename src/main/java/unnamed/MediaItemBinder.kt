/*
 * Binds IdolDynamicViewModel items into item_media through data binding. createViewHolder attaches
 * a binding to the view, and MediaItemHolder.bind later looks that binding up with getBinding and
 * sets the item on it. Without that first bind, getBinding would return null and the item would
 * not be set.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import android.view.View

class MediaItemBinder : BaseItemBinder<IdolDynamicViewModel, MediaItemBinder.MediaItemHolder>() {

    override fun createViewHolder(view: View?, viewType: Int): MediaItemHolder {
        DataBindingUtil.bind<ViewDataBinding>(view!!)
        return MediaItemHolder(view)
    }

    override fun convert(
        holder: MediaItemHolder,
        item: IdolDynamicViewModel?,
        position: Int,
        extra: Int
    ) {
        holder.bind(item, position, extra)
    }

    /**
     * The same layout id is returned whatever viewType is passed in.
     */
    override fun getItemViewType(viewType: Int): Int {
        return R.layout.item_media
    }

    class MediaItemHolder(view: View?) : BaseItemHolder<IdolDynamicViewModel>(view!!) {

        fun bind(item: IdolDynamicViewModel?, position: Int, extra: Int) {
            val binding = DataBindingUtil.getBinding<ItemMediaBinding>(itemView)
            binding?.item = item
        }
    }
}
