/*
 * Shows the title of the object held by the view model's items LiveData in the title bar. Setting
 * vm schedules a rebind. executeBindings registers items in the single observable slot and writes
 * its title, and each later value rebinds because onFieldChange returns true. The background,
 * list, refresh layout and buttons are only looked up here, not bound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_idol_event_list_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the header shows the card's title.
 */
class ActivityIdolEventListLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        setRootTag(root)
    }

    @JvmField val appBar: AppBarLayout = root.findViewById(R.id.app_bar)
    @JvmField val ivBg: ImageView = root.findViewById(R.id.iv_bg)
    @JvmField val refresh: SmartRefreshLayout = root.findViewById(R.id.refresh)
    @JvmField val rvList: RecyclerView = root.findViewById(R.id.rv_list)
    @JvmField val toolbar: FrameLayout = root.findViewById(R.id.toolbar)
    @JvmField val titleBar: ConstraintLayout = root.findViewById(R.id.title_bar)
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    @JvmField val tvBarTitle: TextView = root.findViewById(R.id.tv_bar_title)
    @JvmField val btnAction: TextView = root.findViewById(R.id.btn_action)
    /**
     * Setting a new view model schedules a rebind that registers its items in place of the old
     * one.
     */
    var vm: IdolEventListViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as IdolEventListViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // With no view model or LiveData the title bar keeps what it showed.
        val card = vm?.items ?: return
        // Registering before reading lets a value that arrives later still reach the title.
        updateLiveDataRegistration(0, card)
        // A null value or null title clears the bar's text.
        tvBarTitle.text = card.value?.title
    }

    /**
     * True, so each emission of items schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    /**
     * Always true, so executePendingBindings always runs the pass.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdolEventListLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_idol_event_list_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityIdolEventListLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
