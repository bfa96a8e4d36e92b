/*
 * Fills a video play-list row with the medium's title and description, and exposes the player, tag
 * list and bottom spacer as Java fields for the code that drives them. The constructor's 0 means
 * no observable is tracked, so the row refreshes only when item or playing is assigned or
 * invalidateAll runs. Each of these calls requestRebind, and executeBindings then copies the
 * current item's strings.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_gallery_video_play_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the medium's title and description (the provider sets up the player and the tags); playing is held as it is.
 */
class ItemGalleryVideoPlayListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    /**
     * This is a non-null property over findViewById, so if the layout lacks R.id.player the
     * constructor throws NullPointerException instead of failing later.
     */
    @JvmField val player: com.evlarix.video.views.CoverVideoPlayerView = root.findViewById(R.id.player)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val vBottomPlace: View = root.findViewById(R.id.v_bottom_place)
    /**
     * These are private because only executeBindings writes the two texts.
     */
    private val tvTitle: TextView = root.findViewById(R.id.tv_title)
    private val tvDesc: TextView = root.findViewById(R.id.tv_desc)
    var item: GalleryVideoItemViewModel? = null
        set(value) { field = value; requestRebind() }
    var playing: androidx.databinding.ObservableBoolean? = null
        set(value) { field = value; requestRebind() }

    /**
     * Returns false for any id other than BR.item and BR.playing, so the caller can tell the
     * variable was not taken. A value of the wrong type throws ClassCastException here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as GalleryVideoItemViewModel?
            BR.playing -> playing = value as androidx.databinding.ObservableBoolean?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val item = item ?: return
        tvTitle.text = item.title
        tvDesc.text = item.description
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGalleryVideoPlayListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_gallery_video_play_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemGalleryVideoPlayListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
