/*
 * Shows a dynamic's author, time and title from DynamicDetailsViewModel.dynamicDetailLive, in one
 * direction only. Setting vm, or any change in that LiveData (registered in slot 0), schedules
 * executeBindings. That pass copies the three strings into private text views. The other views are
 * exposed as public fields and are not written here.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.widget.TextView
import com.rensanix.ringme.ui.widget.grid.UploadImgVideoNineGridView
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_user_dynamic_details_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the dynamic's author, time and text.
 */
class ActivityUserDynamicDetailsLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    /**
     * Tags the root so DataBindingUtil can find this binding from the view.
     */
    init {
        setRootTag(root)
    }

    @JvmField val nineImg: UploadImgVideoNineGridView = root.findViewById(R.id.nine_img)
    @JvmField val clVideo: ConstraintLayout = root.findViewById(R.id.cl_video)
    @JvmField val ivVideo: ImageView = root.findViewById(R.id.iv_video)
    @JvmField val rvTags: RecyclerView = root.findViewById(R.id.rv_tags)
    @JvmField val btnAction: ImageView = root.findViewById(R.id.btn_action)
    /**
     * Kept private because only executeBindings writes these three views.
     */
    private val tvAuthor: TextView = root.findViewById(R.id.tv_author)
    private val tvTime: TextView = root.findViewById(R.id.tv_time)
    private val tvTitle: TextView = root.findViewById(R.id.tv_title)
    /**
     * Assigning a new view model queues a full rebind, which also moves the slot-0 registration to
     * its LiveData.
     */
    var vm: DynamicDetailsViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as DynamicDetailsViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // Passing null when vm is null drops any earlier registration, so an old view model stops
        // driving the views.
        updateLiveDataRegistration(0, vm?.dynamicDetailLive)
        val detail = vm?.dynamicDetailLive?.value
        // With no view model or no detail yet, detail is null and each TextView gets null text,
        // which shows as empty.
        tvAuthor.text = detail?.author
        tvTime.text = detail?.time
        tvTitle.text = detail?.title
    }

    /**
     * Slot 0 is the only observed source, so only its changes ask for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = localFieldId == 0

    override fun invalidateAll() { requestRebind() }

    /**
     * Answers true unconditionally, whether or not a rebind is actually queued.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityUserDynamicDetailsLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_user_dynamic_details_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityUserDynamicDetailsLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
