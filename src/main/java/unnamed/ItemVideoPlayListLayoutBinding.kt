package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/item_video_play_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The player the code reads, found by id; the provider sets
 * it up with the page's video and sets no item.
 */
class ItemVideoPlayListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root) {
    /**
     * This layout's id is player, not playerView as in the template row. No item is set, so the
     * inherited executeBindings changes nothing here.
     */
    @JvmField val player: com.evlarix.video.views.CoverVideoPlayerView = root.findViewById(R.id.player)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemVideoPlayListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_video_play_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemVideoPlayListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
