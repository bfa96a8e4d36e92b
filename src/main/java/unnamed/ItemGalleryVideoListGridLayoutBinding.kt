package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_gallery_video_list_grid_layout.xml: the same views and variable as ItemLastNewUploadLayoutBinding's layout, shown the same way. */
class ItemGalleryVideoListGridLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemLastNewUploadLayoutBinding(bindingComponent, root)
