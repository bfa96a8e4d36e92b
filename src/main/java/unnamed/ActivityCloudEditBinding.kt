package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_cloud_edit.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityCloudEditBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Lookups run once at construction. These fields are non-null, so a layout missing an id fails
     * here.
     */
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    @JvmField val tvTitleSourceLib: TextView = root.findViewById(R.id.tv_title_source_lib)
    @JvmField val tvTitleLocalUpload: TextView = root.findViewById(R.id.tv_title_local_upload)
    /**
     * This must be the androidx ViewPager class in the layout, or the assignment throws
     * ClassCastException.
     */
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)
    @JvmField val rlSelectImageList: RecyclerView = root.findViewById(R.id.rl_select_image_list)
    @JvmField val tvSelImageTips: TextView = root.findViewById(R.id.tv_sel_image_tips)
    @JvmField val tvNext: TextView = root.findViewById(R.id.tv_next)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCloudEditBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_cloud_edit, parent, attachToParent)

        // !! turns a null from DataBindingUtil.bind into a NullPointerException.
        @JvmStatic
        fun bind(view: View): ActivityCloudEditBinding = DataBindingUtil.bind(view)!!
    }
}
