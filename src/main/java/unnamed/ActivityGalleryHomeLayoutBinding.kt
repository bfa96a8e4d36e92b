/*
 * Finds the gallery home's views by id for the screen to fill: three lists, each with its own
 * container or header view (latest uploads, time gallery, all categories), an empty-state layout
 * with two buttons, and a bottom bar's manage and upload buttons. Besides these fields it adds
 * only the static inflate and bind helpers.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_gallery_home_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen binds no
 * view model (variable 0) and fills the views itself, so nothing is bound.
 */
class ActivityGalleryHomeLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Each field is looked up once when the binding is built; an id missing from the layout fails
     * construction, as these non-null fields cannot hold findViewById's null.
     */
    @JvmField val clLastNewUpload: ConstraintLayout = root.findViewById(R.id.cl_last_new_upload)
    @JvmField val rlLastNewUploadList: RecyclerView = root.findViewById(R.id.rl_last_new_upload_list)
    @JvmField val clTimeGallery: ConstraintLayout = root.findViewById(R.id.cl_time_gallery)
    @JvmField val rlTimeGalleryList: RecyclerView = root.findViewById(R.id.rl_time_gallery_list)
    @JvmField val tvAllCategories: TextView = root.findViewById(R.id.tv_all_categories)
    @JvmField val rlAllCategoriesList: RecyclerView = root.findViewById(R.id.rl_all_categories_list)
    @JvmField val clEmptyLayout: ConstraintLayout = root.findViewById(R.id.cl_empty_layout)
    @JvmField val btnUploadEmpty: TextView = root.findViewById(R.id.btn_upload_empty)
    @JvmField val btnGoHome: TextView = root.findViewById(R.id.btn_go_home)
    @JvmField val llBottom: LinearLayout = root.findViewById(R.id.ll_bottom)
    @JvmField val btnManage: TextView = root.findViewById(R.id.btn_manage)
    @JvmField val btnUpload: TextView = root.findViewById(R.id.btn_upload)

    companion object {
        // With attachToParent true the inflated root is added to parent; the binding is returned
        // either way.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGalleryHomeLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_gallery_home_layout, parent, attachToParent)

        // bind's !! throws when the view has no binding for this layout.
        @JvmStatic
        fun bind(view: View): ActivityGalleryHomeLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
