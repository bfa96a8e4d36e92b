/*
 * Pages an event's videos full screen, one bound player layout per page. setItems replaces the
 * list and redraws all pages; addItems appends and announces only the new range, so pages already
 * shown keep their state.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Full-screen pages of an event's videos, one player each.
 */
class VideoPagerAdapter : RecyclerView.Adapter<VideoPagerAdapter.Holder>() {
    private val items = mutableListOf<ListItem>()

    class Holder(val binding: ItemIdolEventVideoPlayLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<ListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<ListItem>) {
        items.addAll(list)
        // The new range starts where the old list ended: 3 items plus 2 gives inserts at 3, count
        // 2.
        notifyItemRangeInserted(items.size - list.size, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemIdolEventVideoPlayLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Items that are not EventMaterialItem bind as null.
        holder.binding.item = items[position] as? EventMaterialItem
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
