package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_gallery_upload_sel_event_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemGalleryUploadSelEventLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
