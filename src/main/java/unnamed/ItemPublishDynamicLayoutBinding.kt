package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_publish_dynamic_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemPublishDynamicLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
