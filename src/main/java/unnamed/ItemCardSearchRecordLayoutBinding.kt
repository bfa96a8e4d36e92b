package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R

/**
 * Binding of layout/item_card_search_record_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; the adapter fills
 * them with the keyword and sets no item.
 */
class ItemCardSearchRecordLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ItemSkeletonBinding(bindingComponent, root) {
    /**
     * These are non-null types, so a layout missing any of these ids fails at construction. There
     * is no bound variable, so the views change only when the adapter writes to them.
     */
    @JvmField val keywordContainer: LinearLayout = root.findViewById(R.id.keyword_container)
    @JvmField val tvSearchKeyword: TextView = root.findViewById(R.id.tv_search_keyword)
    @JvmField val actionButton: ImageView = root.findViewById(R.id.action_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCardSearchRecordLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_card_search_record_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemCardSearchRecordLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
