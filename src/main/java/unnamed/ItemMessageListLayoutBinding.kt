package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_message_list_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemMessageListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
