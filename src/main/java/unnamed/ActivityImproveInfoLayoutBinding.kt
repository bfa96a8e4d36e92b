package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_improve_info_layout.xml, written by hand (com.rensanix.ringme.DataBinderMapperImpl
 * constructs it): the form of [LoginFormBinding], whose submit runs [UserLoginViewModel.clickBindPhone], and the
 * other views the code reads.
 */
class ActivityImproveInfoLayoutBinding(bindingComponent: DataBindingComponent?, root: View) :
    LoginFormBinding(bindingComponent, root, R.id.btn_submit, UserLoginViewModel::clickBindPhone) {
    @JvmField val clImproveInfoLayout: LinearLayout = root.findViewById(R.id.cl_improve_info_layout)
    /**
     * This is the same R.id.btn_submit handed to LoginFormBinding, so this field is the form's
     * submit button too. Changing one id means changing both.
     */
    @JvmField val btnSubmit: TextView = root.findViewById(R.id.btn_submit)

    companion object {
        // Inflating through DataBindingUtil lets the mapper pick this class.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityImproveInfoLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_improve_info_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityImproveInfoLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
