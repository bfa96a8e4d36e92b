package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/fragment_gallery_video_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class FragmentGalleryVideoListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Construction fails if the layout lacks any of these ids, because the fields are non-null.
     */
    @JvmField val llTime: LinearLayout = root.findViewById(R.id.ll_time)
    @JvmField val tvImageDate: TextView = root.findViewById(R.id.tv_image_date)
    @JvmField val btnDate: ImageView = root.findViewById(R.id.btn_date)
    /**
     * refreshLayout and recyclerView are left for the screen to set up and fill.
     */
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGalleryVideoListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_gallery_video_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentGalleryVideoListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
