/*
 * Wraps the inflated comment-message screen. Its four views are looked up by id once, at
 * construction, and VmSkeletonBinding carries the bound view model under BR.listViewModel with one
 * observed slot. executeBindings subscribes that slot to commentItems and copies the group's
 * unread count into tvUnread. Each new value posted to commentItems therefore schedules another
 * pass.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_comment_msg_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the unread count of the comment group
 * (CommentMsgListViewModel.commentItems, bound as listViewModel), again after each refresh.
 */
class ActivityCommentMsgLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root, 1, BR.listViewModel) {
    @JvmField val A: TextView = root.findViewById(R.id.tv_read_all)
    @JvmField val z: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val tvUnread: TextView = root.findViewById(R.id.tv_unread)

    override fun executeBindings() {
        // Returns before any registration when no view model is bound; a bound object of another
        // type fails the cast.
        val group = (vm as CommentMsgListViewModel?)?.commentItems ?: return
        updateLiveDataRegistration(0, group)
        // A null group value leaves whatever text tvUnread already shows; otherwise an unread of 3
        // is shown as "3".
        val item = group.value ?: return
        tvUnread.text = item.unread.toString()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCommentMsgLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_comment_msg_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityCommentMsgLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
