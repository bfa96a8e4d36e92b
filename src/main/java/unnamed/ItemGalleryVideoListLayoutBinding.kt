package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_gallery_video_list_layout.xml: the same views and variable as ItemGalleryImageListLayoutBinding's layout, shown the same way. */
class ItemGalleryVideoListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemGalleryImageListLayoutBinding(bindingComponent, root)
