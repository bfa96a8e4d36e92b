/*
 * Exposes the settings screen's views by id and binds no data. setVariable rejects every variable,
 * executeBindings is empty and hasPendingBindings is false, so a binding pass changes nothing. The
 * screen sets texts and click handlers on these fields itself.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.rensanix.ringme.R

/**
 * Binding of layout/activity_setting.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it): the views the settings screen reads, found by id.
 */
class ActivitySettingBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        // Tagging the root lets DataBindingUtil recover this binding from the view.
        setRootTag(root)
    }

    @JvmField val layoutAppVersion: LinearLayout = root.findViewById(R.id.layout_app_version)
    @JvmField val tvAppVersion: TextView = root.findViewById(R.id.tv_app_version)
    @JvmField val vDot: View = root.findViewById(R.id.v_dot)
    @JvmField val tvCleanCacheNum: TextView = root.findViewById(R.id.tv_clean_cache_num)
    @JvmField val tvClearCache: TextView = root.findViewById(R.id.tv_clear_cache)
    @JvmField val tvOperatingInstructions: TextView = root.findViewById(R.id.tv_operating_instructions)
    @JvmField val tvContentSpecification: TextView = root.findViewById(R.id.tv_content_specification)
    @JvmField val tvCommonProblem: TextView = root.findViewById(R.id.tv_common_problem)
    @JvmField val tvAboutUs: TextView = root.findViewById(R.id.tv_about_us)
    @JvmField val tvLogout: TextView = root.findViewById(R.id.tv_logout)

    /**
     * Every variable is refused with false, so setting a view model here has no effect.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    /**
     * No view is driven by data, so a pass has nothing to write.
     */
    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() { requestRebind() }

    /**
     * Reporting nothing pending means executePendingBindings returns at once.
     */
    override fun hasPendingBindings() = false
}
