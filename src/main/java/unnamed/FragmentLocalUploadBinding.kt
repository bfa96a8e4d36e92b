package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R

/**
 * Binding of layout/fragment_local_upload.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id.
 */
class FragmentLocalUploadBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Construction fails if either id is missing from the layout, because the fields are non-null.
     */
    @JvmField val rvPhotos: RecyclerView = root.findViewById(R.id.rv_photos)
    @JvmField val rvAlbums: RecyclerView = root.findViewById(R.id.rv_albums)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLocalUploadBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_local_upload, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentLocalUploadBinding = DataBindingUtil.bind(view)!!
    }
}
