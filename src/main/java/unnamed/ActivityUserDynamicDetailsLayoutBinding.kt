package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_user_dynamic_details_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). Skeleton: the views the code reads, found by id, and the
 * layout variables held as they are; executeBindings does not show them yet.
 */
class ActivityUserDynamicDetailsLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val nineImg: View = root.findViewById(R.id.nine_img) // com.rensanix.ringme.ui.widget.grid.UploadImgVideoNineGridView
    @JvmField val clVideo: ConstraintLayout = root.findViewById(R.id.cl_video)
    @JvmField val ivVideo: ImageView = root.findViewById(R.id.iv_video)
    @JvmField val rvTags: RecyclerView = root.findViewById(R.id.rv_tags)
    @JvmField val btnAction: ImageView = root.findViewById(R.id.btn_action)
    var vm: Any? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityUserDynamicDetailsLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_user_dynamic_details_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityUserDynamicDetailsLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
