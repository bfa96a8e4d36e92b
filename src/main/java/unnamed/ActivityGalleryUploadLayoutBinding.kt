package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_gallery_upload_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its view model
 * (GalleryUploadViewModel) keeps only the upload state (the user's role, the checked list), and the screen fills the
 * views itself, so nothing is bound.
 */
class ActivityGalleryUploadLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Looked up once, at construction. If the inflated layout lacks this id, construction throws
     * instead of yielding a binding with a null view.
     */
    @JvmField val nineImg: com.rensanix.ringme.ui.widget.grid.UploadImgVideoNineGridView = root.findViewById(R.id.nine_img)

    companion object {
        // Inflating through DataBindingUtil lets the app's mapper construct this class.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGalleryUploadLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_gallery_upload_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityGalleryUploadLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
