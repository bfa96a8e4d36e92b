/*
 * Fills a timeline card from an IdolCardViewModel. Setting item, directly or via setVariable,
 * requests a rebind, and executeBindings copies the title and formatted date into the text views
 * and loads the cover through Glide. The title, date and more views are public fields for code
 * outside the binding. The cover stays private because only executeBindings touches it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/item_idol_timeline_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the card's title, date and cover.
 */
class ItemIdolTimelineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvDate: TextView = root.findViewById(R.id.tv_date)
    @JvmField val ivMore: ImageView = root.findViewById(R.id.iv_more)
    private val ivCover: ImageView = root.findViewById(R.id.iv_cover)
    var item: IdolCardViewModel? = null
        set(value) { field = value; requestRebind() }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Answers false for any variable other than BR.item, telling the caller that the layout
        // does not own it. A value of another type throws on the cast.
        when (variableId) {
            BR.item -> item = value as IdolCardViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item blanks both texts and hands Glide a null model, so no title, date or cover
        // of the previous item stays on the card.
        tvTitle.text = item?.title
        tvDate.text = item?.formattedDate
        Glide.with(ivCover).load(item?.coverUrl).into(ivCover)
    }

    /**
     * No field is registered and this answers false, so the card refreshes only when item is set
     * again or invalidateAll runs.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIdolTimelineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_idol_timeline_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemIdolTimelineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
