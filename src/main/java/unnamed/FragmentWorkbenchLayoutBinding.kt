package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_workbench_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class FragmentWorkbenchLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
