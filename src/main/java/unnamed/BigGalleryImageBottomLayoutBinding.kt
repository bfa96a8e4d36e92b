package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/big_gallery_image_bottom_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables held as they are; executeBindings does not show them yet.
 */
class BigGalleryImageBottomLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val tvDetail: TextView = root.findViewById(R.id.tv_detail)
    @JvmField val rvTags: RecyclerView = root.findViewById(R.id.rv_tags)
    @JvmField val tvBindIdol: TextView = root.findViewById(R.id.tv_bind_idol)
    @JvmField val ivMore: ImageView = root.findViewById(R.id.iv_more)
    var item: Any? = null
        set(value) { field = value; requestRebind() }
    var loading: Any? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value
            BR.loading -> loading = value
            else -> return false
        }
        return true
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BigGalleryImageBottomLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.big_gallery_image_bottom_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): BigGalleryImageBottomLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
