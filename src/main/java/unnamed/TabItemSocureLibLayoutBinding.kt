package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/tab_item_socure_lib_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; the tab layout fills
 * them and sets no item.
 */
class TabItemSocureLibLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root) {
    /**
     * Both views must exist in the layout; a missing one fails with a null check when the binding
     * is built.
     */
    @JvmField val tvText: TextView = root.findViewById(R.id.tv_text)
    @JvmField val ivIcon: ImageView = root.findViewById(R.id.iv_icon)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TabItemSocureLibLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.tab_item_socure_lib_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): TabItemSocureLibLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
