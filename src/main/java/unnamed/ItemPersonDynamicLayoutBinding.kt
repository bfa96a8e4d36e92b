/*
 * Fills a person's dynamic row from a TagItem. Setting item, directly or through setVariable,
 * requests a rebind, and executeBindings writes the same desc into all three text views and loads
 * cover with Glide. Every view is filled on every pass, whichever one the row shows, so the
 * visible one always carries the text.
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
 * Binding of layout/item_person_dynamic_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id; executeBindings
 * shows the dynamic's text and cover (the provider picks which of its views show).
 */
class ItemPersonDynamicLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val tvDescOne: TextView = root.findViewById(R.id.tv_desc_one)
    @JvmField val ivCoverOne: ImageView = root.findViewById(R.id.iv_cover_one)
    @JvmField val clTwo: TextView = root.findViewById(R.id.cl_two)
    @JvmField val tvThird: TextView = root.findViewById(R.id.tv_third)
    var item: TagItem? = null
        set(value) { field = value; requestRebind() }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as TagItem?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item blanks all three texts and passes Glide a null model instead of keeping the
        // previous row's content.
        tvDescOne.text = item?.desc
        clTwo.text = item?.desc
        tvThird.text = item?.desc
        Glide.with(ivCoverOne).load(item?.cover).into(ivCoverOne)
    }

    /**
     * No observable fields are watched, so a change inside the TagItem shows only after item is
     * set again or invalidateAll runs.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPersonDynamicLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_person_dynamic_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemPersonDynamicLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
