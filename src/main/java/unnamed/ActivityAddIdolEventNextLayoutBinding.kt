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
 * Binding of layout/activity_add_idol_event_next_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the code reads, found by id. Its view model
 * (AddIdolEventViewModel) keeps only the publish state, and the screen shows the event's time and title itself, so
 * nothing is bound.
 */
class ActivityAddIdolEventNextLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root) {
    /**
     * Lookups run once at construction. These fields are non-null, so a missing id throws
     * NullPointerException here.
     */
    @JvmField val tvEventTimeName: TextView = root.findViewById(R.id.tv_event_time_name)
    @JvmField val etSourceType: EditText = root.findViewById(R.id.et_source_type)
    @JvmField val tvInputNumAlert: TextView = root.findViewById(R.id.tv_input_num_alert)
    /**
     * The view under nine_img must be an UploadImgVideoNineGridView, or the assignment throws
     * ClassCastException.
     */
    @JvmField val nineImg: com.rensanix.ringme.ui.widget.grid.UploadImgVideoNineGridView = root.findViewById(R.id.nine_img)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAddIdolEventNextLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_add_idol_event_next_layout, parent, attachToParent)

        // !! turns a null from DataBindingUtil.bind into a NullPointerException.
        @JvmStatic
        fun bind(view: View): ActivityAddIdolEventNextLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
