package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_cloud_edit_layout.xml: skeleton, see TabPagerSkeletonBinding. */
class FragmentCloudEditLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : TabPagerSkeletonBinding(bindingComponent, root)
