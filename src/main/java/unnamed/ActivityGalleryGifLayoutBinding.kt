package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/activity_gallery_gif_layout.xml: skeleton, see RefreshListSkeletonBinding. */
class ActivityGalleryGifLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : RefreshListSkeletonBinding(bindingComponent, root)
