package unnamed

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import android.view.View
import android.widget.ImageView
import com.evlarix.video.views.CoverVideoPlayerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoItemAdapter : DataItemProvider<String>() {

    /**
     * The item view is reset after the base bind so state left by a recycled row does not carry
     * over.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, positions: Int) {
        super.onBindViewHolder(holder, positions)
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val view = holder.itemView
        // Rows without a binding are skipped and left as they are.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(view) as ItemVideoPlayListLayoutBinding?
        if (binding != null) {
            val player = binding.player
            setupPlayer(player, item)
            // Pending bindings are flushed at once so the row is complete before it is drawn.
            binding.executePendingBindings()
        }
    }

    fun setupPlayer(player: CoverVideoPlayerView, video: String) {
        // 隐藏返回键
        val backButton: ImageView = player.backButton
        backButton.visibility = View.GONE
        val fullscreenButton: ImageView = player.fullscreenButton
        fullscreenButton.visibility = View.GONE

        // Unlike IdolVideoAdapter, the video URL is always used as the cover and the fullscreen
        // button is hidden.
        player.setUp(video, true, "")
        player.setIsTouchWiget(false)
        player.loadCover(video, 0)

    }

    override fun getItemType(): Int = 0

    override fun getLayoutRes(): Int = R.layout.item_video_play_list_layout

}
