package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/tab_item_common_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The view the code reads, found by id; the tab layout fills
 * it and sets no item.
 */
class TabItemCommonLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root) {
    /**
     * tv_text must exist in the layout; a missing view fails with a null check when the binding is
     * built.
     */
    @JvmField val tvText: TextView = root.findViewById(R.id.tv_text)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TabItemCommonLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.tab_item_common_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): TabItemCommonLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
