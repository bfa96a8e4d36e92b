package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_gallery_upload_next_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its view model
 * (GalleryUploadViewModel) keeps only the upload state (the user's role, the checked list), and the screen fills the
 * views itself, so nothing is bound.
 */
class ActivityGalleryUploadNextLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Every view is found once, when the binding is built. An id missing from the layout throws
     * here, before the screen ever receives the binding.
     */
    @JvmField val tvUploadNum: TextView = root.findViewById(R.id.tv_upload_num)
    @JvmField val tvUploadNumNot: TextView = root.findViewById(R.id.tv_upload_num_not)
    @JvmField val nineImg: com.rensanix.ringme.ui.widget.grid.UploadImgVideoNineGridView = root.findViewById(R.id.nine_img)
    @JvmField val clSourceTitle: ConstraintLayout = root.findViewById(R.id.cl_source_title)
    @JvmField val tvInputTitle: TextView = root.findViewById(R.id.tv_input_title)
    @JvmField val clSourceDesc: ConstraintLayout = root.findViewById(R.id.cl_source_desc)
    @JvmField val tvInputDesc: TextView = root.findViewById(R.id.tv_input_desc)
    @JvmField val clSourceType: ConstraintLayout = root.findViewById(R.id.cl_source_type)
    @JvmField val tvInputSourceFrom: TextView = root.findViewById(R.id.tv_input_source_from)
    @JvmField val clEventTitleTime: ConstraintLayout = root.findViewById(R.id.cl_event_title_time)
    @JvmField val tvEventTitle: TextView = root.findViewById(R.id.tv_event_title)
    @JvmField val tvEventTime: TextView = root.findViewById(R.id.tv_event_time)
    @JvmField val tvSelectEventType: TextView = root.findViewById(R.id.tv_select_event_type)
    @JvmField val tvAddTag: TextView = root.findViewById(R.id.tv_add_tag)
    @JvmField val tagCloud: com.rensanix.ringme.ui.widget.view.TagCloudLinkView = root.findViewById(R.id.tag_cloud)
    @JvmField val tvSubmit: TextView = root.findViewById(R.id.tv_submit)

    /**
     * inflate builds a fresh view tree. bind wraps a view already inflated from
     * activity_gallery_upload_next_layout.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGalleryUploadNextLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_gallery_upload_next_layout, parent, attachToParent)

        // The !! turns a null result from DataBindingUtil.bind into a NullPointerException, rather
        // than returning null to the caller.
        @JvmStatic
        fun bind(view: View): ActivityGalleryUploadNextLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
