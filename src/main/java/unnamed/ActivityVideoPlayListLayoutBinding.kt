package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_video_play_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screens bind no
 * view model (variable 0) and fill the views themselves, so nothing is bound.
 */
class ActivityVideoPlayListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Each id is looked up once; an id missing from the layout throws NullPointerException at
     * construction.
     */
    @JvmField val viewPage2: ViewPager2 = root.findViewById(R.id.view_page2)
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    /** The same view as [ivBack], under the name some screens read. */
    @JvmField val x: ImageView = ivBack
    /** The same view as [viewPage2], under the name some screens read. */
    @JvmField val y: ViewPager2 = viewPage2

    companion object {
        /**
         * Goes through DataBindingUtil, so the binder mapper builds this class and the root is
         * tagged.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityVideoPlayListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_video_play_list_layout, parent, attachToParent)

        /**
         * The !! throws when the view has no binding of this layout.
         */
        @JvmStatic
        fun bind(view: View): ActivityVideoPlayListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
