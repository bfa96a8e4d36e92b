package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/activity_gallery_categories.xml: skeleton, see TabPagerSkeletonBinding. */
class ActivityGalleryCategoriesBinding(bindingComponent: DataBindingComponent?, root: View) : TabPagerSkeletonBinding(bindingComponent, root)
