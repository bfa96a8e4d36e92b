package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.tab.CommonTabLayout

/**
 * Binding of layout/activity_timeline_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityTimelineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    /**
     * CommonTabLayout comes from com.rensanix.ringme.ui.widget.tab. The layout's tab_layout must
     * be that class, or construction throws.
     */
    @JvmField val tabLayout: CommonTabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTimelineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_timeline_layout, parent, attachToParent)

        // The !! throws when DataBindingUtil.bind returns null.
        @JvmStatic
        fun bind(view: View): ActivityTimelineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
