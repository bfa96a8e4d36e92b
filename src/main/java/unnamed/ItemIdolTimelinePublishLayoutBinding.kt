package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_idol_timeline_publish_layout.xml: skeleton, see ItemSkeletonBinding. */
class ItemIdolTimelinePublishLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root)
