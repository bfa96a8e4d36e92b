/*
 * Wraps the inflated fan-club screen. Its five views are found by id at construction, and the view
 * model bound under BR.listViewModel is read on each executeBindings pass. The pass registers the
 * fan-club LiveData in local slot 0, so every new value runs it again. It then writes the status
 * text, the status icon and the club count.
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
 * Binding of layout/activity_fans_club_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the user's auth state for the idol's fan clubs
 * (FansClubViewModel's fan club info, bound as listViewModel: text and icon) and the number of clubs, after each
 * refresh.
 */
class ActivityFansClubLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root, 1, BR.listViewModel) {
    @JvmField val x: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val z: TextView = root.findViewById(R.id.btn_auth_or_join)
    @JvmField val tvAuthStatus: TextView = root.findViewById(R.id.tv_auth_status)
    @JvmField val tvClubCount: TextView = root.findViewById(R.id.tv_club_count)

    override fun executeBindings() {
        val clubs = vm as FansClubViewModel? ?: return
        // Registration comes before the null check below, so a first value that arrives later
        // still triggers a pass.
        updateLiveDataRegistration(0, clubs.getFanClubsLiveData())
        val info = clubs.getFanClubsLiveData().value ?: return
        tvAuthStatus.text = info.getAuthStatusText()
        // The icon goes at the end of the text at its own size; passing null for the other three
        // sides clears any drawable there.
        tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, info.getStatusIcon(), null)
        // The count comes from the view model, not from the info value; for example 4 clubs show
        // as "4".
        tvClubCount.text = clubs.getItemCount().toString()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFansClubLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_fans_club_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityFansClubLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
