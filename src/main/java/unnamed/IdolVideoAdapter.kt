/*
 * Lists video templates, each bound to a cover video player, and routes the pick-idol button to
 * the cloud-edit screen. A click passes the template id to showIdolPicker, which opens the editor
 * directly when the user has exactly one idol. Otherwise it shows a popup whose listener opens the
 * editor with the chosen idol. The popup is built once and reused, and it gets the current idol
 * list on each later show. Tapping blank space on a player toggles pause and resume based on the
 * global video manager's playing state.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.evlarix.video.views.CoverVideoPlayerView
import com.rensanix.ringme.ui.widget.dialog.CreateVideoPickIdolPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.rensanix.ringme.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger

/**
 * idolList is read at each click, so replacing or changing it affects what the next picker shows.
 */
class IdolVideoAdapter(var idolList: MutableList<IdolDetailInfoVm>) :
    BaseMultiItemQuickAdapter<ItemTemplateVideoPlayListLayoutBinding>() {

    private var popup: CreateVideoPickIdolPopup? = null

    init {
        addChildClickViewIds(R.id.btn_pick_idol)
    }

    fun showIdolPicker(position: Int) {
        when {
            // With zero idols only a toast appears. With one idol, that idol opens with no choice.
            // With two or more, the popup is shown.
            idolList.size == 0 -> {
                // 没有爱豆，提示
                ToastUtils.show("你没有pick爱豆")
            }
            idolList.size == 1 -> {
                NavigationRoutes.openCloudEdit(idolList[0].id, idolList[0].name ?: "", position, 0)
            }
            else -> {
                // The first show builds the popup and registers it with XPopup. Later shows only
                // swap in the current list.
                if (popup == null) {
                    popup = CreateVideoPickIdolPopup(context, idolList)
                    XPopup.Builder(context).autoDismiss(true).asCustom(popup)
                } else {
                    popup?.setIdolList(idolList)
                }
                // A new listener is set each time so that it binds the latest template id. This
                // keeps a reused popup from opening the editor with an earlier row's template.
                popup?.setListener(IdolPickListener(position))
                popup?.show()

            }
        }


    }

    override fun bindItem(helper: BaseViewHolder, binding: ItemTemplateVideoPlayListLayoutBinding, item: ListItem) {
        // Items of any other type are left unbound.
        if (item is TemplateItemViewModel) {
            binding.item = item
            val player: CoverVideoPlayerView = binding.player
            setupPlayer(player, item.getVideoUrl(), item.getCoverUrl())
        }
    }

    fun setupPlayer(player: CoverVideoPlayerView, videoUrl: String, coverUrl: String?) {
        Debuger.enable()

        // 隐藏返回键
        val backButton: ImageView = player.backButton
        backButton.visibility = View.GONE
        player.setIsTouchWiget(false)
        player.setHideBottom(true)
        player.setShowFullAnimation(false)
        player.setAutoFullWithSize(true)
        player.setNeedAutoAdaptation(true)
        // 加载封面和视频
        player.loadCover(if (TextUtils.isEmpty(coverUrl)) videoUrl else coverUrl, 0)
        player.setVideoAllCallBack(VideoPlayerCallback(player))
        // setUp is called after every setting and the callback are in place, so the player is
        // fully configured when it gets its source.
        player.setUp(videoUrl, true, "")
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ListItem,
        position: Int
    ) {
        // The base handler runs first for every child click, before the pick-idol check.
        super.onChildClick(helper, view, data, position)
        // The template's id is passed on (the edit screen's template), not the adapter position of
        // the clicked row.
        if (data is TemplateItemViewModel && view.id == R.id.btn_pick_idol) {
            // 点击PIK爱豆
            showIdolPicker(data.getId())
        }
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_template_video_play_list_layout

    /**
     * position carries whatever id showIdolPicker received, which is the template id from
     * onChildClick.
     */
    class IdolPickListener(private val position: Int) : CreateVideoPickIdolPopup.OnIdolPickListener {
        override fun onIdolPicked(id: Int, idolName: String) {
            NavigationRoutes.openCloudEdit(id, idolName, position, 0)

        }
    }

    /**
     * Only onClickBlank does anything; every other callback is empty.
     */
    class VideoPlayerCallback(private val view: CoverVideoPlayerView) : VideoAllCallBack {
        fun onReset() {

        }

        override fun onPrepared(url: String?, vararg objects: Any?) {

        }

        fun onRelease() {

        }


        override fun onAutoComplete(url: String?, vararg objects: Any?) {

        }

        override fun onClickBlank(url: String?, vararg objects: Any?) {
            // The shared manager's playing state decides the toggle. A tap while playing pauses
            // the player, and a tap while paused resumes it.
            val videoManager = GSYVideoManager.instance()
            // 如果 当前 在播放状态
            if (videoManager.isPlaying) {
                view.onVideoPause()
            } else {
                view.onVideoResume()
            }
        }

        override fun onEnterFullscreen(url: String?, vararg objects: Any?) {

        }

        override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {

        }

        override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {

        }

        override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {

        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {

        }

        override fun onPlayError(url: String?, vararg objects: Any?) {

        }

        override fun onClickSeekbar(url: String?, vararg objects: Any?) {

        }

        override fun onStartPrepared(url: String?, vararg objects: Any?) {

        }

        override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {

        }

        override fun onComplete(url: String?, vararg objects: Any?) {

        }

        override fun onClickResume(url: String?, vararg objects: Any?) {

        }

        override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {

        }

        override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {

        }

        override fun onClickStartThumb(url: String?, vararg objects: Any?) {

        }

        override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {

        }

        override fun onClickStartError(url: String?, vararg objects: Any?) {

        }

        override fun onClickStartIcon(url: String?, vararg objects: Any?) {

        }

        override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {

        }

        override fun onClickStop(url: String?, vararg objects: Any?) {

        }

        override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {

        }
    }
}
