package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_video_preview_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityVideoPreviewLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * CoverVideoPlayerView is found by id like the plain views. Any id missing from the layout
     * throws NullPointerException when the binding is built.
     */
    @JvmField val player: com.evlarix.video.views.CoverVideoPlayerView = root.findViewById(R.id.player)
    /**
     * A SeekBar despite its name.
     */
    @JvmField val thumbView: SeekBar = root.findViewById(R.id.thumb_view)
    @JvmField val topView: TextView = root.findViewById(R.id.top_view)
    @JvmField val bottomView: TextView = root.findViewById(R.id.bottom_view)
    @JvmField val playStateIcon: ImageView = root.findViewById(R.id.play_state_icon)
    @JvmField val backView: ImageView = root.findViewById(R.id.back_view)
    @JvmField val saveView: TextView = root.findViewById(R.id.save_view)

    companion object {
        // Built through DataBindingUtil, so the mapper constructs this class.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityVideoPreviewLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_video_preview_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityVideoPreviewLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
