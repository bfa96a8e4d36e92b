package unnamed

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Gallery list by day: one row per GalleryItemVm (its date over a 4-column grid of its media), or the
 * EmptyStateItem row; a category's list ([galleryType] 5, [categoriesId]) has one cell per medium instead.
 * [galleryType]: 0 latest uploads, 1 timeline, 2 search.
 */
open class GalleryImageAdapter(
    var idolId: Int,
    var galleryType: Int,
    var categoriesId: Int = 0,
    private val rowLayout: Int = R.layout.item_gallery_image_list_layout,
    private val cellLayout: Int = R.layout.item_gallery_image_list_grid_layout
) : BaseQuickAdapter<ListItem, BaseViewHolder>(rowLayout) {

    init {
        // A category's cells (and every list's grid cells below) open the medium on this list (openMedia).
        setOnItemClickListener { _, _, position -> openMedia(position, idolId, galleryType, categoriesId) }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    /**
     * Category cells are GalleryVideoItemViewModel and get type 1. Everything else, day rows and
     * the empty row, gets type 0.
     */
    override fun getDefItemViewType(position: Int): Int = if (data[position] is GalleryVideoItemViewModel) 1 else 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == 1) R.layout.item_gallery_categirues_image_layout else rowLayout)

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        binding.setVariable(BR.item, item)
        binding.executePendingBindings()
        // Only day rows contain recycler_view. Cells and the empty row stop here.
        val grid = holder.getViewOrNull<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view) ?: return
        // A new 4-column grid and adapter are set on every bind, so a recycled row never keeps the
        // previous day's grid.
        grid.layoutManager = GridLayoutManager(context, 4)
        grid.adapter = object : BaseQuickAdapter<GalleryVideoItemViewModel, BaseViewHolder>(cellLayout,
            (item as? GalleryItemVm)?.items ?: mutableListOf()) {
            override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }

            override fun convert(holder: BaseViewHolder, item: GalleryVideoItemViewModel) {
                val cell = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
                cell.setVariable(BR.item, item)
                cell.executePendingBindings()
            }
        }.apply { setOnItemClickListener { cells, _, position -> cells.openMedia(position, idolId, galleryType, categoriesId) } }
    }
}
