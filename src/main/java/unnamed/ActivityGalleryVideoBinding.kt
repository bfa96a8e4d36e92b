package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_gallery_video.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityGalleryVideoBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Each view is found once, at construction. A missing id throws there, not at first use.
     */
    @JvmField val tabLayout: com.rensanix.ringme.ui.widget.tab.CommonTabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)
    @JvmField val btnManage: TextView = root.findViewById(R.id.btn_manage)
    @JvmField val btnUpload: TextView = root.findViewById(R.id.btn_upload)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGalleryVideoBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_gallery_video, parent, attachToParent)

        // The !! turns a null result from DataBindingUtil.bind into a NullPointerException.
        @JvmStatic
        fun bind(view: View): ActivityGalleryVideoBinding = DataBindingUtil.bind(view)!!
    }
}
