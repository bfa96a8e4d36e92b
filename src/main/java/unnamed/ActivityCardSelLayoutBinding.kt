package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_card_sel_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id.
 */
class ActivityCardSelLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Both lookups run once at construction. A missing id throws NullPointerException, and a view
     * of another class throws ClassCastException.
     */
    @JvmField val refresh: SmartRefreshLayout = root.findViewById(R.id.refresh)
    @JvmField val rvCardList: RecyclerView = root.findViewById(R.id.rv_card_list)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCardSelLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_card_sel_layout, parent, attachToParent)

        // !! turns a null from DataBindingUtil.bind into a NullPointerException.
        @JvmStatic
        fun bind(view: View): ActivityCardSelLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
