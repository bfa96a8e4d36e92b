package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/item_template_video_play_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The player the code sets up, found by id; executeBindings
 * shows the template's name and figures.
 */
class ItemTemplateVideoPlayListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root) {
    /**
     * The non-null type makes construction throw if the layout has no view with id playerView.
     */
    @JvmField val player: com.evlarix.video.views.CoverVideoPlayerView = root.findViewById(R.id.playerView)
    private val tvName: TextView = root.findViewById(R.id.tv_name)
    private val tvStats: TextView = root.findViewById(R.id.tv_stats)

    override fun executeBindings() {
        // A null item or one of another type returns early and leaves the name and figures as they
        // were, without an exception.
        val item = item as? TemplateItemViewModel ?: return
        tvName.text = item.getName()
        tvStats.text = item.getStatsText()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTemplateVideoPlayListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_template_video_play_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemTemplateVideoPlayListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
