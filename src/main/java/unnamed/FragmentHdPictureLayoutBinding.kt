package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_hd_picture_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class FragmentHdPictureLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
