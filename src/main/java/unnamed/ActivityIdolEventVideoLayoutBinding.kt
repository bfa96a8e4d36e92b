package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_idol_event_video_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityIdolEventVideoLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    /**
     * viewPage2 is bound to view_page2, which must be a ViewPager2 in the layout or construction
     * throws.
     */
    @JvmField val viewPage2: ViewPager2 = root.findViewById(R.id.view_page2)
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdolEventVideoLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_idol_event_video_layout, parent, attachToParent)

        // The !! throws when no binding comes back for the view.
        @JvmStatic
        fun bind(view: View): ActivityIdolEventVideoLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
