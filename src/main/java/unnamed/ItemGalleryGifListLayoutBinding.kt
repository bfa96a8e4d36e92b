/*
 * Binds one row of a list that mixes gallery videos with the empty state on the same layout. item
 * is typed as ListItem, and executeBindings picks what to show by its runtime type: a
 * GalleryVideoItemViewModel puts its thumbUrl into ivImage through Glide, and an EmptyStateItem
 * puts its message into tvText.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_gallery_gif_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables; executeBindings shows them.
 */
class ItemGalleryGifListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val ivImage: ImageView = root.findViewById(R.id.iv_image)
    @JvmField val tvText: TextView = root.findViewById(R.id.tv_text)
    var item: ListItem? = null
        set(value) { field = value; requestRebind() }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // A value that is not a ListItem throws ClassCastException at this cast.
            BR.item -> item = value as ListItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // Any other type, or null, matches no branch, so both views keep what they showed before.
        // For example, a video row rebound as an empty row still has the thumbnail in ivImage.
        when (val item = item) {
            is GalleryVideoItemViewModel -> Glide.with(ivImage).load(item.thumbUrl).into(ivImage)
            is EmptyStateItem -> tvText.text = item.getEmptyMessage()
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Always true, so executePendingBindings always reruns executeBindings.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGalleryGifListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_gallery_gif_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemGalleryGifListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
