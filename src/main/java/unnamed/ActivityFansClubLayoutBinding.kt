package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_fans_club_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables held as they are; executeBindings does not show them yet.
 */
class ActivityFansClubLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    @JvmField val x: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val y: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val z: TextView = root.findViewById(R.id.btn_auth_or_join)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFansClubLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_fans_club_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityFansClubLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
