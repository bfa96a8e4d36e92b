package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_crop_image_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityCropImageLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Lookups run once at construction. These fields are non-null, so a layout missing an id fails
     * here.
     */
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvSave: TextView = root.findViewById(R.id.tv_save)
    /**
     * The view under clip_img must be this ClipImageView class, or the assignment throws
     * ClassCastException.
     */
    @JvmField val clipImg: com.huantansheng.easyphotos.ui.widget.ClipImageView = root.findViewById(R.id.clip_img)
    @JvmField val preview: ImageView = root.findViewById(R.id.preview)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCropImageLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_crop_image_layout, parent, attachToParent)

        // !! turns a null from DataBindingUtil.bind into a NullPointerException.
        @JvmStatic
        fun bind(view: View): ActivityCropImageLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
