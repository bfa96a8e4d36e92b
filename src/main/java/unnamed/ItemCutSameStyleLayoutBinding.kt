/*
 * Fills a template card: Glide loads the cover from getCoverUrl into ivCover, and the name,
 * duration, use-count and material-count views take text already formatted by the item's getters.
 * Assigning item, directly or through setVariable with BR.item, calls requestRebind. The views
 * change once executeBindings runs on a later frame or through executePendingBindings.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * Binding of layout/item_cut_same_style_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). The views the code reads, found by id;
 * executeBindings shows the item.
 */
class ItemCutSameStyleLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        setRootTag(root)
    }

    @JvmField val ivCover: ImageView = root.findViewById(R.id.iv_cover)
    @JvmField val tvName: TextView = root.findViewById(R.id.tv_name)
    @JvmField val tvDuration: TextView = root.findViewById(R.id.tv_duration)
    @JvmField val tvUseCount: TextView = root.findViewById(R.id.tv_use_count)
    @JvmField val tvMaterialCount: TextView = root.findViewById(R.id.tv_material_count)
    var item: TemplateItemViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as TemplateItemViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // A null item returns early, so the card keeps its previous cover and texts.
        val item = item ?: return
        // Glide ties the request to the lifecycle of the view's host, and into replaces any
        // request still running for this view, so a recycled card does not later get the previous
        // cover.
        Glide.with(ivCover).load(item.getCoverUrl()).into(ivCover)
        tvName.text = item.getName()
        tvDuration.text = item.getDurationText()
        tvUseCount.text = item.getUseCountText()
        tvMaterialCount.text = item.getMaterialText()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Always true, so executePendingBindings runs executeBindings each time.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCutSameStyleLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_cut_same_style_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemCutSameStyleLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
