package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_idol_create_timeline_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class FragmentIdolCreateTimelineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
