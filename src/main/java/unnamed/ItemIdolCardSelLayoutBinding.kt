package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of layout/item_idol_card_sel_layout.xml: the same views and variable as ItemIdolCardManagerLayoutBinding's layout, shown the same way. */
class ItemIdolCardSelLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemIdolCardManagerLayoutBinding(bindingComponent, root)
