package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_hot_picture_item_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemHotPictureItemLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
