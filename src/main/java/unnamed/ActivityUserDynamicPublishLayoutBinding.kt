/*
 * Binds the publish screen's content box to the title of the params object held in
 * UserDynamicPublishViewModel.editParamsLiveData, in both directions. A new value in that LiveData
 * (slot 0), or a new vm, reruns executeBindings, which copies the title into the box. Typing
 * writes the box back into the held object's title. The many other views are only looked up and
 * exposed, and this class binds none of them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.text.Editable
import android.text.TextWatcher
import com.rensanix.ringme.ui.widget.grid.UploadImgVideoNineGridView
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_user_dynamic_publish_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the dynamic's text and writes edits back (two-way).
 */
class ActivityUserDynamicPublishLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        // Tags the root so DataBindingUtil can map the view back to this binding.
        setRootTag(root)
    }

    @JvmField val etInputContent: EditText = root.findViewById(R.id.et_input_content)
    @JvmField val tvInputNumAlert: TextView = root.findViewById(R.id.tv_input_num_alert)
    @JvmField val ivUploadMedia: ImageView = root.findViewById(R.id.iv_upload_media)
    @JvmField val nineImg: UploadImgVideoNineGridView = root.findViewById(R.id.nine_img)
    @JvmField val clUploadVideo: ConstraintLayout = root.findViewById(R.id.cl_upload_video)
    @JvmField val ivUploadVideo: ImageView = root.findViewById(R.id.iv_upload_video)
    @JvmField val ivDeleteVideo: ImageView = root.findViewById(R.id.iv_delete_video)
    @JvmField val tvSelectDate: TextView = root.findViewById(R.id.tv_select_date)
    @JvmField val ivCardTip: ImageView = root.findViewById(R.id.iv_card_tip)
    @JvmField val ivSelCardLayout: ImageView = root.findViewById(R.id.iv_sel_card_layout)
    @JvmField val clSelCardLayout: ConstraintLayout = root.findViewById(R.id.cl_sel_card_layout)
    @JvmField val tvCardName: TextView = root.findViewById(R.id.tv_card_name)
    @JvmField val tvCardDate: TextView = root.findViewById(R.id.tv_card_date)
    @JvmField val ivDeleteCard: ImageView = root.findViewById(R.id.iv_delete_card)
    @JvmField val tvPublish: TextView = root.findViewById(R.id.tv_publish)
    /**
     * Placed after the field declarations because etInputContent must already be assigned when the
     * watcher is added.
     */
    init {
        etInputContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Writes into the existing params object rather than setting the LiveData, so
                // observers are not told and no rebind follows a keystroke; nothing is stored
                // while vm or its value is null.
                vm?.editParamsLiveData?.value?.title = s.toString()
            }
        })
    }
    /**
     * Each assignment queues a rebind that re-registers slot 0 on the new view model's LiveData.
     */
    var vm: UserDynamicPublishViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as UserDynamicPublishViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        updateLiveDataRegistration(0, vm?.editParamsLiveData)
        // Falls back to empty, so a missing vm or params object clears the box, unlike the search
        // binding, which leaves its box alone.
        val title = vm?.editParamsLiveData?.value?.title ?: ""
        // Skipping equal text keeps the cursor where the user left it and avoids firing the
        // watcher with an unchanged title.
        if (etInputContent.text.toString() != title) etInputContent.setText(title)
    }

    /**
     * Returning true for slot 0 turns each change in editParamsLiveData into a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = localFieldId == 0

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityUserDynamicPublishLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_user_dynamic_publish_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityUserDynamicPublishLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
