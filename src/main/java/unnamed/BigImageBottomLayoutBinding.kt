package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/big_image_bottom_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; the popup fills the
 * counter, and its viewer shows the item's picture (an ImageItem holds only its url), so executeBindings shows nothing.
 */
class BigImageBottomLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root) {
    /**
     * Each id is looked up once; an id missing from the layout throws NullPointerException when
     * the binding is built.
     */
    @JvmField val closeImage: ImageView = root.findViewById(R.id.close_image)
    @JvmField val infoBar: LinearLayout = root.findViewById(R.id.info_bar)
    @JvmField val counter: TextView = root.findViewById(R.id.counter)

    companion object {
        // Built through DataBindingUtil so the mapper constructs this class.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BigImageBottomLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.big_image_bottom_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): BigImageBottomLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
