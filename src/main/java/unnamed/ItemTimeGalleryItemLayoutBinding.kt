package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_time_gallery_item_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemTimeGalleryItemLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
