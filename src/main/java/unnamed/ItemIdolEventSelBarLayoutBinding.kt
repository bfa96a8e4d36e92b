package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_idol_event_sel_bar_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemIdolEventSelBarLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
