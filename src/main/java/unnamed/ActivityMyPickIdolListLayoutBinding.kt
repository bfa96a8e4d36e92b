package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_my_pick_idol_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. The screen lists its
 * view model's idols itself, so nothing is bound.
 */
class ActivityMyPickIdolListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root, 0, BR.listViewModel) {
    /**
     * This class passes BR.listViewModel where the other skeleton bindings take the defaults. Each
     * id here must exist in the layout with this view type, or construction throws.
     */
    @JvmField val tvManagerIdol: TextView = root.findViewById(R.id.tv_manager_idol)
    @JvmField val tvDone: TextView = root.findViewById(R.id.tv_done)
    @JvmField val rvIdolList: RecyclerView = root.findViewById(R.id.rv_idol_list)
    @JvmField val llAddPickIdol: LinearLayout = root.findViewById(R.id.ll_add_pick_idol)

    companion object {
        // Inflating through DataBindingUtil lets the mapper build this class for the layout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMyPickIdolListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_my_pick_idol_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityMyPickIdolListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
