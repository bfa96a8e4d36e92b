package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/fragment_idol_timeline_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class FragmentIdolTimelineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Construction fails if the layout lacks any of these ids, because the fields are non-null.
     */
    @JvmField val searchButton: ImageView = root.findViewById(R.id.search_button)
    @JvmField val fansButton: TextView = root.findViewById(R.id.fans_button)
    @JvmField val managerButton: TextView = root.findViewById(R.id.manager_button)
    @JvmField val ownerButton: TextView = root.findViewById(R.id.owner_button)
    /**
     * The buttons only expose views; the screen attaches their clicks.
     */
    @JvmField val dateButton: TextView = root.findViewById(R.id.date_button)
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIdolTimelineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_idol_timeline_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentIdolTimelineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
