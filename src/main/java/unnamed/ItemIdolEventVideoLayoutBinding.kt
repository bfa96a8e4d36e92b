package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_idol_event_video_layout.xml: the same views and variable as ItemIdolEventImageLayoutBinding's layout, shown the same way. */
class ItemIdolEventVideoLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemIdolEventImageLayoutBinding(bindingComponent, root)
