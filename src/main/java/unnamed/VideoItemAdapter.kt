/*
 * Provides rows that each show one video URL in a cover video player. A data binding is attached
 * when a holder is created. convert later looks that binding up from the item view to reach the
 * player, configure it and flush pending bindings.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import android.view.View
import android.widget.ImageView
import com.evlarix.video.views.CoverVideoPlayerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

class VideoItemAdapter : BaseItemProvider<String>() {

    /**
     * The binding is attached once per created holder, so convert can fetch it from the item view.
     */
    override fun onViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val view = holder.itemView
        // If the view has no binding, the row is left unconfigured.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(view) as ItemVideoPlayListLayoutBinding?
        if (binding != null) {
            val player = binding.player
            setupPlayer(player, item)
            // Pending bindings are flushed at once so the row is current before it is drawn.
            binding.executePendingBindings()
        }
    }

    fun setupPlayer(player: CoverVideoPlayerView, video: String) {
        // 隐藏返回键
        val backButton: ImageView = player.backButton
        backButton.visibility = View.GONE
        val fullscreenButton: ImageView = player.fullscreenButton
        fullscreenButton.visibility = View.GONE

        // The video URL also serves as the cover source, so the cover comes from the video itself.
        player.setUp(video, true, "")
        player.setIsTouchWiget(false)
        player.loadCover(video, 0)

    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_video_play_list_layout

}
