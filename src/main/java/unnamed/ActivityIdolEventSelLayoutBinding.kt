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
 * Binding of layout/activity_idol_event_sel_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityIdolEventSelLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Found once at construction. The layout must hold each id with this view type, or
     * construction throws.
     */
    @JvmField val refresh: SmartRefreshLayout = root.findViewById(R.id.refresh)
    @JvmField val rvEvent: RecyclerView = root.findViewById(R.id.rv_event)
    @JvmField val llBottom: LinearLayout = root.findViewById(R.id.ll_bottom)
    @JvmField val btnAddEvent: TextView = root.findViewById(R.id.btn_add_event)

    companion object {
        // Inflating through DataBindingUtil lets the mapper build this class for the layout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdolEventSelLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_idol_event_sel_layout, parent, attachToParent)

        // The !! throws when DataBindingUtil.bind returns null for the view.
        @JvmStatic
        fun bind(view: View): ActivityIdolEventSelLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
