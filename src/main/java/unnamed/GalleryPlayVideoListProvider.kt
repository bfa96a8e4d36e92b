/*
 * Binds gallery video rows in a multi-item list, giving each row a horizontal strip of covers, a
 * configured video player, and taps for opening the video, updating the cover or deleting the
 * media. bindItem acts only on GalleryVideoItemViewModel items: it sets the binding variables,
 * builds a fresh CoverAdapter and hands the row's URLs to initPlayer. Deletion is a chain of
 * steps: a reused DelCommentPopup, then a confirm dialog, then delMedia, which calls the
 * repository in a coroutine and removes the item on the main dispatcher. One playing flag is
 * shared by every row this provider binds.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlarix.video.views.CoverVideoPlayerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.DelCommentPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.Debuger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor position is the value passed to updatePosition on a cover-update tap; it is not
 * the tapped row's adapter position.
 */
class GalleryPlayVideoListProvider(
    private val position: Int,
    extra: Int
) :
        BaseMultiItemQuickAdapter<ItemGalleryVideoPlayListLayoutBinding>() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_gallery_video_play_list_layout

    init {
        // Only views whose ids are registered here are routed to onChildClick.
        addChildClickViewIds(R.id.iv_signal, R.id.tv_update_cover, R.id.iv_del_comment)
    }

    /**
     * One instance is bound into every row, so a change is seen by all of them; it is set true
     * only in onClickResumeFullscreen, and nothing in this class sets it back to false.
     */
    private val playing = ObservableBoolean(false)
    /**
     * Created on the first delete tap and reused after that; its listener is replaced on each tap
     * so that it acts on the latest item.
     */
    private var deletePopup: DelCommentPopup? = null
    /**
     * Lazy, so the repository is built only when the first deletion runs.
     */
    private val repository by lazy { GalleryRepository() }

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ItemGalleryVideoPlayListLayoutBinding,
        item: ListItem
    ) {
        if (item is GalleryVideoItemViewModel) {
            binding.item = item
            binding.playing = playing

            val recyclerView = binding.recyclerView
            // A new layout manager and adapter on each bind keep a recycled view from showing the
            // previous row's covers.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = CoverAdapter()
            adapter.setNewData(item.items)
            recyclerView.adapter = adapter

            val player = binding.player
            val bottomPlace = binding.vBottomPlace

            initPlayer(player, item.videoUrl, item.coverUrl, bottomPlace)
        }
    }

    /** 删除媒体请求 */
    private fun delMedia(item: GalleryVideoItemViewModel) {
        // The toast is shown from the background coroutine; only the list changes are switched to
        // the main dispatcher.
        GlobalScope.launch {
            when (val result = repository.deleteMedia(item.mediaId)) {
                is Result.Success -> {
                    AppToast.show("删除成功！")
                    // The adapter is a view-side object, so remove and notify must run on the main
                    // thread.
                    withContext(CoroutineDispatchers.mainDispatcher) {
                        adapter?.remove(item)
                        adapter?.notifyDataSetChanged()
                    }
                }
                is Result.Failure -> {
                    AppToast.show(result.message)
                }
            }
        }
    }

    private fun initPlayer(player: CoverVideoPlayerView, videoUrl: String, coverUrl: String, bottomPlace: View) {
        Debuger.enable()
        player.backButton.visibility = View.GONE
        player.setIsTouchWiget(false)
        player.setShowFullAnimation(false)
        player.setAutoFullWithSize(true)
        player.setNeedAutoAdaptation(true)

        // If there is no cover URL, the cover is loaded from the video URL itself, at time 0.
        if (TextUtils.isEmpty(coverUrl)) {
            player.loadCover(videoUrl, 0)
        } else {
            player.loadCover(coverUrl, 0)
        }
        player.setUp(videoUrl, true, "")
        player.setVideoAllCallBack(object : CoverVideoCallback {
            // The bottom placeholder is shown opposite to the controls, so the two never appear
            // together.
            override fun onControlsShown() {
                bottomPlace.visibility = View.GONE
            }
            override fun onControlsHidden() {
                bottomPlace.visibility = View.VISIBLE
            }
            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
            }

            override fun onClickSeekbar(url: String?, vararg objects: Any?) {
            }

            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                playing.set(true)
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onClickStartError(url: String?, vararg objects: Any?) {
            }

            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                // Width and height come from the global GSYVideoManager, so they describe the
                // video it is currently handling. For example, 1920x1080 shows the fullscreen
                // button, while 1080x1920 or 720x720 hides it, since equal sides do not count as
                // wider.
                val width = GSYVideoManager.instance().currentVideoWidth
                val height = GSYVideoManager.instance().currentVideoHeight
                if (width > height) {
                    player.fullscreenButton.visibility = View.VISIBLE
                } else {
                    player.fullscreenButton.visibility = View.GONE
                }
            }

            override fun onClickBlank(url: String?, vararg objects: Any?) {
            }

            override fun onClickStop(url: String?, vararg objects: Any?) {
            }

            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
            }

            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
            }

            override fun onStartPrepared(url: String?, vararg objects: Any?) {
            }

            override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onClickStartThumb(url: String?, vararg objects: Any?) {
            }

            override fun onComplete(url: String?, vararg objects: Any?) {
            }

        })
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        // This uses this.position, the constructor value, rather than the position parameter.
        super.onChildClick(helper, view, data, position)
        if (data is GalleryVideoItemViewModel) {
            when (view.id) {
                R.id.iv_signal -> {
                    // Opens data.url, which is a different property from the videoUrl the player
                    // was set up with.
                    NavigationRoutes.navigator.openVideo(data.url, true)
                }
                R.id.tv_update_cover -> {
                    data.updatePosition(this.position)
                }
                R.id.iv_del_comment -> {
                    showDelPopup(data)
                }
            }
        }
    }

    private fun showDelPopup(item: GalleryVideoItemViewModel) {
        if (deletePopup == null) {
            deletePopup = DelCommentPopup(context)
            // The builder is configured only once, when the popup is first created; later taps
            // only update the listener and call show.
            val builder = XPopup.Builder(context)
            builder.dismissOnTouchOutside(false)
            builder.hasShadowBg(true)
            builder.isDarkTheme(false)
            builder.asCustom(deletePopup)
        }
        // The selected option's position is ignored, so any option leads to the confirm dialog.
        deletePopup?.setListener(object : DelCommentPopup.OptionListener {
            override fun onOptionSelected(position: Int) {
                showConfirmDialog(item)
            }

        })
        deletePopup?.show()
    }

    private fun showConfirmDialog(item: GalleryVideoItemViewModel) {
        // The dialog has empty content text and cannot be closed with back; confirming deletes the
        // item, and cancelling does nothing.
        XPopup.Builder(this.context)
                .dismissOnBackPressed(false)
                .asConfirm("确定要删除吗？", "", "取消", "确定", object : OnConfirmListener { override fun onConfirm() { delMedia(item) } }, NoOpCallback, false).show()
    }

    /**
     * A stateless singleton, so each confirm dialog shares it instead of allocating a new
     * listener.
     */
    private object NoOpCallback : OnCancelListener {
        override fun onCancel() { }
    }
}

/** The player screen's name for this provider. */
typealias GalleryVideoListProvider = GalleryPlayVideoListProvider
