package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.tab.CommonTabLayout

/**
 * Binding of layout/activity_create_timeline_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityCreateTimelineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Found by id at construction. A missing id or a view of another class fails here.
     */
    @JvmField val x: CommonTabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val y: ViewPager = root.findViewById(R.id.view_pager)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCreateTimelineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_create_timeline_layout, parent, attachToParent)

        // !! turns a null from DataBindingUtil.bind into a NullPointerException.
        @JvmStatic
        fun bind(view: View): ActivityCreateTimelineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
