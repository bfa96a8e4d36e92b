package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_idol_event_materials_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class FragmentIdolEventMaterialsLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
