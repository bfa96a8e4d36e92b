package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/fragment_gallery_categories_video_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class FragmentGalleryCategoriesVideoLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
