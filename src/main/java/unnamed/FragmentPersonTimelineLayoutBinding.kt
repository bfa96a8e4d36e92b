/*
 * Holds the person timeline views and shows the club header from the bound
 * PersonTimeLineViewModel. executeBindings registers headerLiveData as observed field 0. Once a
 * lifecycle owner is set, each new header value triggers a rebind, which sets the club name and
 * loads the logo with Glide. The other views are only looked up, for the screen to fill.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/fragment_person_timeline_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the fan club the user hosts for the idol
 * (PersonTimeLineViewModel.headerLiveData): its name and logo.
 */
class FragmentPersonTimelineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root, 1) {
    @JvmField val radioGroup: RadioGroup = root.findViewById(R.id.radio_group)
    @JvmField val btnIdol: TextView = root.findViewById(R.id.btn_idol)
    @JvmField val btnDatePicker: ImageView = root.findViewById(R.id.btn_date_picker)
    @JvmField val llDateTop: LinearLayout = root.findViewById(R.id.ll_date_top)
    @JvmField val tvDateMonth: TextView = root.findViewById(R.id.tv_date_month)
    @JvmField val tvDateDayYear: TextView = root.findViewById(R.id.tv_date_day_year)
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val tvClubName: TextView = root.findViewById(R.id.tv_club_name)
    @JvmField val ivClubLogo: ImageView = root.findViewById(R.id.iv_club_logo)

    override fun executeBindings() {
        // Without a view model or its header there is nothing to show, and nothing is registered.
        val header = (vm as PersonTimeLineViewModel?)?.headerLiveData ?: return
        // Registering on every pass keeps the observer on the current LiveData if the view model
        // is replaced.
        updateLiveDataRegistration(0, header)
        // A header with no value yet leaves the views as they were; the registration above still
        // brings a rebind when a value arrives.
        val club = header.value ?: return
        tvClubName.text = club.name
        // Glide ties the load to the ImageView and replaces any earlier request into it.
        Glide.with(ivClubLogo).load(club.logo).into(ivClubLogo)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPersonTimelineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_person_timeline_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentPersonTimelineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
