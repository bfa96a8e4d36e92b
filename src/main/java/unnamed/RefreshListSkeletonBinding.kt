package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Skeleton binding, written by hand, of a screen that is a refresh layout around a list (refresh_layout,
 * recycler_view). The layouts with these views subclass it; their screens bind no view model (variable 0) and fill
 * the list themselves, so nothing is bound.
 */
open class RefreshListSkeletonBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Both views are looked up once at construction; a layout without refresh_layout or
     * recycler_view fails here with a null check, not later.
     */
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
}
