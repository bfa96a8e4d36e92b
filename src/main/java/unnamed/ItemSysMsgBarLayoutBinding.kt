package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_sys_msg_bar_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemSysMsgBarLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
