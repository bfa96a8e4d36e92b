package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_idol_create_person_timeline_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class FragmentIdolCreatePersonTimelineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
