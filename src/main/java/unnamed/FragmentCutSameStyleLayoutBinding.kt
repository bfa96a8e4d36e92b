package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_cut_same_style_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class FragmentCutSameStyleLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
