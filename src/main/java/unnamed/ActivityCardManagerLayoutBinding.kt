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
 * Binding of layout/activity_card_manager_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityCardManagerLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Lookups run once at construction. These fields are non-null, so a layout missing an id fails
     * here with NullPointerException.
     */
    @JvmField val tvSelectYear: TextView = root.findViewById(R.id.tv_select_year)
    @JvmField val tvSelectMonth: TextView = root.findViewById(R.id.tv_select_month)
    /**
     * The view under this id must be a SmartRefreshLayout, or the assignment throws
     * ClassCastException.
     */
    @JvmField val refresh: SmartRefreshLayout = root.findViewById(R.id.refresh)
    @JvmField val rvCardList: RecyclerView = root.findViewById(R.id.rv_card_list)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCardManagerLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_card_manager_layout, parent, attachToParent)

        // !! turns a null from DataBindingUtil.bind into a NullPointerException.
        @JvmStatic
        fun bind(view: View): ActivityCardManagerLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
