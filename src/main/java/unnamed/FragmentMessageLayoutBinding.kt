package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/fragment_message_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class FragmentMessageLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Construction fails if either id is missing from the layout, because the fields are non-null.
     */
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    /**
     * The id is recyclerview without an underscore, unlike the other list layouts.
     */
    @JvmField val recyclerview: RecyclerView = root.findViewById(R.id.recyclerview)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMessageLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_message_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentMessageLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
