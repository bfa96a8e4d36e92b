package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_fans_club_list_bar_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemFansClubListBarLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
