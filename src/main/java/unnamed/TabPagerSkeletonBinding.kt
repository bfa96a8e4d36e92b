package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.R

/**
 * Skeleton binding, written by hand, of a screen that is a tab bar over a pager (tab_layout, view_page). The layouts
 * with these views subclass it; their screens bind no view model (variable 0) and set up the tabs themselves, so
 * nothing is bound.
 */
open class TabPagerSkeletonBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Both views are found once at construction. Layouts that subclass this must contain
     * tab_layout as this app's CommonTabLayout.
     */
    @JvmField val tabLayout: com.rensanix.ringme.ui.widget.tab.CommonTabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)
}
