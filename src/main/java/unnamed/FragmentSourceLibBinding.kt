package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.R

/**
 * Binding of layout/fragment_source_lib.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen has no
 * view model and fills the views itself, so nothing is bound.
 */
class FragmentSourceLibBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Found once, at construction; an id absent from the layout fails here, because the fields are
     * non-null.
     */
    @JvmField val tabLayout: com.rensanix.ringme.ui.widget.tab.SourceLibTabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)

    companion object {
        // The layout has no variables, so nothing is bound after inflation.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSourceLibBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_source_lib, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentSourceLibBinding = DataBindingUtil.bind(view)!!
    }
}
