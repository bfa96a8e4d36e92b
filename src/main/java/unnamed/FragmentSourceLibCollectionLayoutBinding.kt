package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_source_lib_collection_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class FragmentSourceLibCollectionLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
