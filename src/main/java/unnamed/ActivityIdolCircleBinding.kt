/*
 * Binds the idol circle header to its view model. Setting vm schedules a rebind. executeBindings
 * then registers the view model's idolCircleInfo LiveData in the one observable slot the
 * constructor reserves and, once it holds a value, copies name, counts text and cover into the
 * header. Because onFieldChange returns true, each later emission of that LiveData schedules
 * another rebind, so the header follows the data. LiveData is only observed when a lifecycle owner
 * has been set on the binding.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.tab.CommonTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Binding of layout/activity_idol_circle.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the circle's header (idol, counts, cover).
 */
class ActivityIdolCircleBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        setRootTag(root)
    }

    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val appBar: AppBarLayout = root.findViewById(R.id.app_bar)
    @JvmField val ivBg: ImageView = root.findViewById(R.id.iv_bg)
    @JvmField val headerContainer: LinearLayout = root.findViewById(R.id.header_container)
    @JvmField val tvIdolName: TextView = root.findViewById(R.id.tv_idol_name)
    @JvmField val tvNums: TextView = root.findViewById(R.id.tv_nums)
    @JvmField val btnShare: ImageView = root.findViewById(R.id.btn_share)
    @JvmField val btnRank: TextView = root.findViewById(R.id.btn_rank)
    @JvmField val btnPublish: TextView = root.findViewById(R.id.btn_publish)
    @JvmField val tabLayout: CommonTabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPage: ViewPager = root.findViewById(R.id.view_page)
    @JvmField val titleBar: LinearLayout = root.findViewById(R.id.title_bar)
    @JvmField val ivShare: ImageView = root.findViewById(R.id.iv_share)
    @JvmField val secondTabLayout: CommonTabLayout = root.findViewById(R.id.second_tab_layout)
    var vm: IdolCircleViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vm = value as IdolCircleViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // With no view model, or a null LiveData, the views keep whatever they showed before.
        val info = vm?.idolCircleInfo ?: return
        // Registration comes before the value check, so a LiveData that is still empty triggers a
        // rebind when its first value arrives.
        updateLiveDataRegistration(0, info)
        val circle = info.value ?: return
        tvIdolName.text = circle.name
        tvNums.text = circle.getNumsText()
        // Glide.with(ivBg) scopes the image request to the host of that view.
        Glide.with(ivBg).load(circle.cover).into(ivBg)
    }

    /**
     * Returning true makes every change of the registered LiveData schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun invalidateAll() { requestRebind() }

    /**
     * Always true, so executePendingBindings never skips executeBindings.
     */
    override fun hasPendingBindings() = true
}
