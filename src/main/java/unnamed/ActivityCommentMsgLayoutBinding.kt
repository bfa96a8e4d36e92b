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
 * Binding of layout/activity_comment_msg_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables held as they are; executeBindings does not show them yet.
 */
class ActivityCommentMsgLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    @JvmField val A: TextView = root.findViewById(R.id.tv_read_all)
    @JvmField val z: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val y: RecyclerView = root.findViewById(R.id.recycler_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCommentMsgLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_comment_msg_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityCommentMsgLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
