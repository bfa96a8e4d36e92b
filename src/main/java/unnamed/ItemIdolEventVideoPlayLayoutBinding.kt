/*
 * Binds one event material to a video player row. Assigning item, directly or through setVariable
 * with BR.item, schedules a rebind, and executeBindings then hands the item's url to the player.
 * The player is found by id once, when the binding is built, and stays public so code outside the
 * binding can drive playback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Binding of layout/item_idol_event_video_play_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): a page plays its video.
 */
class ItemIdolEventVideoPlayLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        // Tagging the root lets DataBindingUtil.bind and getBinding find this binding again for
        // the same view.
        setRootTag(root)
    }

    @JvmField val player: StandardGSYVideoPlayer = root.findViewById(R.id.player)
    var item: EventMaterialItem? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as EventMaterialItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // With no item, nothing is passed to the player and it keeps whatever it was set up with
        // before.
        val item = item ?: return
        // Passes the url, the flag true and an empty string to the player's setUp.
        player.setUp(item.url, true, "")
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolEventVideoPlayLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_event_video_play_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolEventVideoPlayLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
