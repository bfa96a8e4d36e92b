/*
 * Keeps the publish screen's text input and idol name in step with IdolCirclePublishViewModel.
 * Setting viewModel, directly or through setVariable, requests a rebind. executeBindings then
 * watches contentLiveData and circleInfo as fields 0 and 1 and copies their values into the views.
 * Typing flows the other way through a text listener that posts a new Content. Both directions
 * compare the text first, so neither one echoes back into the other.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.grid.UploadImgVideoNineGridView

/**
 * Binding of layout/idol_circle_publish.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the circle's idol and the post's text, and writes
 * edits back (two-way).
 */
class IdolCirclePublishBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 2) {
    init {
        // setRootTag lets DataBindingUtil find this binding again from the root view.
        setRootTag(root)
    }

    @JvmField val tvIdolName: TextView = root.findViewById(R.id.tv_idol_name)
    @JvmField val etInputContent: EditText = root.findViewById(R.id.et_input_content)
    @JvmField val tvInputNumAlert: TextView = root.findViewById(R.id.tv_input_num_alert)
    @JvmField val ivUploadMedia: ImageView = root.findViewById(R.id.iv_upload_media)
    @JvmField val nineImg: UploadImgVideoNineGridView = root.findViewById(R.id.nine_img)
    @JvmField val clUploadVideo: ConstraintLayout = root.findViewById(R.id.cl_upload_video)
    @JvmField val ivUploadVideo: ImageView = root.findViewById(R.id.iv_upload_video)
    @JvmField val ivDelete: ImageView = root.findViewById(R.id.iv_delete)
    @JvmField val tvPublishDynamic: TextView = root.findViewById(R.id.tv_publish_dynamic)
    var viewModel: IdolCirclePublishViewModel? = null
        set(value) { field = value; requestRebind() }

    /**
     * This listener must come after the field lookups, because init blocks and property
     * initializers run in declaration order. etInputContent must already be assigned when it runs.
     */
    init {
        etInputContent.doAfterTextChanged {
            val content = viewModel?.contentLiveData ?: return@doAfterTextChanged
            if (content.value?.text != it.toString()) content.value = IdolCirclePublishViewModel.Content(it.toString())
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.viewModel -> viewModel = value as IdolCirclePublishViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val vm = viewModel ?: return
        updateLiveDataRegistration(0, vm.contentLiveData)
        updateLiveDataRegistration(1, vm.circleInfo)
        val text = vm.contentLiveData.value?.text ?: ""
        // The text is set only when it differs. Text that came from typing is therefore not
        // written back, which would re-fire the listener and move the cursor.
        if (etInputContent.text.toString() != text) etInputContent.setText(text)
        tvIdolName.text = vm.circleInfo.value?.name
    }

    /**
     * Any change to a watched LiveData is reported as needing a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true
}
