package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_splash_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivitySplashLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {

    companion object {
        /**
         * Reads no view ids. Inflating through DataBindingUtil lets the mapper build this class
         * for the splash layout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySplashLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_splash_layout, parent, attachToParent)

        /**
         * The !! throws when DataBindingUtil.bind returns null.
         */
        @JvmStatic
        fun bind(view: View): ActivitySplashLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
