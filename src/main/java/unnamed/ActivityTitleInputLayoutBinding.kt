package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_title_input_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its screen has no
 * view model and fills the views itself, so nothing is bound.
 */
class ActivityTitleInputLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Each single-letter field holds the view with the id it is read from, so tv_label, et_input,
     * tv_counter and btn_submit must all be in the layout.
     */
    @JvmField val A: TextView = root.findViewById(R.id.tv_label)
    @JvmField val x: EditText = root.findViewById(R.id.et_input)
    @JvmField val z: TextView = root.findViewById(R.id.tv_counter)
    /**
     * y is read as a TextView, so btn_submit must be a TextView or a subclass.
     */
    @JvmField val y: TextView = root.findViewById(R.id.btn_submit)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTitleInputLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_title_input_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityTitleInputLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
