package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_my_pick_idol_list_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemMyPickIdolListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
