package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R
import android.widget.ImageView
import android.widget.TextView

/**
 * Binding of layout/item_img_album_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; the adapter
 * fills them.
 */
class ItemImgAlbumLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root) {
    /**
     * A layout missing any of these ids fails when the binding is constructed.
     */
    @JvmField val ivCover: ImageView = root.findViewById(R.id.iv_cover)
    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    @JvmField val tvCount: TextView = root.findViewById(R.id.tv_count)

    companion object {
        // The result is cast to this type, so the mapper must build this class for
        // item_img_album_layout. Otherwise a ClassCastException is thrown.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemImgAlbumLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_img_album_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemImgAlbumLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
