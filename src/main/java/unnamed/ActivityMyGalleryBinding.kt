package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/activity_my_gallery.xml: skeleton, see TabPagerSkeletonBinding. */
class ActivityMyGalleryBinding(bindingComponent: DataBindingComponent?, root: View) : TabPagerSkeletonBinding(bindingComponent, root)
