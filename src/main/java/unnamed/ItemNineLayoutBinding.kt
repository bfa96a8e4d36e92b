package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_nine_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemNineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
