package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/fragment_my_collection_gallery_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class FragmentMyCollectionGalleryLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Construction fails if the layout lacks any of these ids, because the fields are non-null.
     */
    @JvmField val tvGalleryNum: TextView = root.findViewById(R.id.tv_gallery_num)
    @JvmField val tvSelectGalleryType: TextView = root.findViewById(R.id.tv_select_gallery_type)
    @JvmField val llSwitchMediaType: LinearLayout = root.findViewById(R.id.ll_switch_media_type)
    /**
     * The two media-type labels are plain TextViews; the screen sets their text and selection.
     */
    @JvmField val tvMediaTypeFirst: TextView = root.findViewById(R.id.tv_media_type_first)
    @JvmField val tvMediaTypeSecond: TextView = root.findViewById(R.id.tv_media_type_second)
    /**
     * This layout names its refresh view smart_refresh, unlike the publish layout's
     * refresh_layout.
     */
    @JvmField val smartRefresh: SmartRefreshLayout = root.findViewById(R.id.smart_refresh)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMyCollectionGalleryLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_my_collection_gallery_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentMyCollectionGalleryLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
