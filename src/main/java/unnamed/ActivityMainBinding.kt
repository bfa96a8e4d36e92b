package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_main.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityMainBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * This is a ViewPager, not a ViewPager2. The layout's view_page must match, or construction
     * throws.
     */
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)
    /**
     * Found by id like the pager, and it must be a PageNavigationView in the layout.
     */
    @JvmField val bottomView: PageNavigationView = root.findViewById(R.id.bottom_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, attachToParent)

        // The !! throws when DataBindingUtil.bind returns null.
        @JvmStatic
        fun bind(view: View): ActivityMainBinding = DataBindingUtil.bind(view)!!
    }
}
