package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R
import com.tencent.smtt.sdk.WebView

/**
 * Binding of layout/activity_web_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityWebLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    @JvmField val progressbar: ProgressBar = root.findViewById(R.id.progressbar)
    /**
     * This is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so the layout must declare
     * that class or the cast fails.
     */
    @JvmField val webView: WebView = root.findViewById(R.id.web_view)

    companion object {
        // Built through DataBindingUtil; bind's !! throws for a view without this binding.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityWebLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_web_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityWebLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
